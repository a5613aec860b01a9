// Stand-in for DBFlow 4.x's Select: the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    public String getQuery() {
        return "SELECT " + columns;
    }
}
