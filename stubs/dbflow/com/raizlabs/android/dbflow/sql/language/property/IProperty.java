// Stand-in for DBFlow 4.x's IProperty: a column as used in a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}
