// Stand-in for DBFlow 4.x's OperatorGroup: conditions joined by AND, written in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperatorGroup implements SQLOperator, Iterable<SQLOperator> {
    private final List<SQLOperator> conditionsList = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        conditionsList.add(sqlOperator);
        return this;
    }

    public int size() {
        return conditionsList.size();
    }

    @Override
    public Iterator<SQLOperator> iterator() {
        return conditionsList.iterator();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        // An empty group still writes "()" here, while DBFlow writes nothing at all for a group
        // with no conditions.
        queryBuilder.append("(");
        for (int i = 0; i < conditionsList.size(); i++) {
            if (i > 0) {
                queryBuilder.append(" AND ");
            }
            conditionsList.get(i).appendConditionToQuery(queryBuilder);
        }
        queryBuilder.append(")");
    }
}
