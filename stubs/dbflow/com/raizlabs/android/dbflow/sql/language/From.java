// Stand-in for DBFlow 4.x's From: a SELECT over one model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class From<TModel> {
    private final Select select;
    private final Class<TModel> table;

    From(Select select, Class<TModel> table) {
        this.select = select;
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    /**
     * Every row of the table.
     */
    public List<TModel> queryList() {
        return where().queryList();
    }

    public String getQuery() {
        return select.getQuery() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }
}
