// Stand-in for DBFlow 4.x's Operator: a condition on one column. Its value is no part of the SQL
// text: the query gets a ? placeholder and Where binds the value to it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Operator<T> implements SQLOperator {
    private final NameAlias nameAlias;
    private String operation;
    private Object value;

    private Operator(NameAlias nameAlias) {
        this.nameAlias = nameAlias;
    }

    public static <T> Operator<T> op(NameAlias alias) {
        return new Operator<>(alias);
    }

    public Operator<T> eq(T value) {
        operation = "=";
        this.value = value;
        return this;
    }

    public String columnName() {
        return nameAlias.getQuery();
    }

    public String operation() {
        return operation;
    }

    public Object value() {
        return value;
    }

    /**
     * A null value is written as NULL, which "=" matches with no row, as in SQL.
     */
    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        // In this stub a value becomes a ? placeholder; real DBFlow writes the escaped value into
        // the SQL text itself.
        queryBuilder.append(columnName()).append(operation).append(value != null ? "?" : "NULL");
    }
}
