// Stand-in for DBFlow 4.x's QueryBuilder: builds SQL text piece by piece and quotes names with
// backticks.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    private final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /**
     * "name" gives "`name`"; a name already in backticks stays as it is.
     */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
