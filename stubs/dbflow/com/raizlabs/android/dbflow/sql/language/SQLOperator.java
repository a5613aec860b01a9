// Stand-in for DBFlow 4.x's SQLOperator: a condition that writes itself into a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public interface SQLOperator {
    void appendConditionToQuery(QueryBuilder queryBuilder);
}
