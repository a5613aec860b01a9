// Stand-in for DBFlow 4.x's Where: a SELECT with conditions joined by AND and an optional GROUP BY.
// Condition values are bound to ? placeholders, never written into the SQL text.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {
    private final From<TModel> from;
    private final OperatorGroup operatorGroup = OperatorGroup.clause();
    private final List<IProperty> groupByList = new ArrayList<>();

    Where(From<TModel> from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            operatorGroup.and(condition);
        }
    }

    public Where<TModel> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupByList.add(property);
        }
        return this;
    }

    public String getQuery() {
        QueryBuilder queryBuilder = new QueryBuilder(from.getQuery());
        if (operatorGroup.size() > 0) {
            queryBuilder.append(" WHERE ");
            operatorGroup.appendConditionToQuery(queryBuilder);
        }
        for (int i = 0; i < groupByList.size(); i++) {
            queryBuilder.append(i == 0 ? " GROUP BY " : ",").append(groupByList.get(i).getQuery());
        }
        return queryBuilder.getQuery();
    }

    public FlowCursor query(DatabaseWrapper databaseWrapper) {
        List<String> args = new ArrayList<>();
        bindValues(operatorGroup, args);
        // Here the values go to rawQuery as bound arguments; real DBFlow passes none, because its
        // query text already holds them.
        return databaseWrapper.rawQuery(getQuery(), args.toArray(new String[0]));
    }

    /**
     * Each matching row loaded into a new model; columns the query leaves out keep their defaults.
     */
    public List<TModel> queryList() {
        ModelAdapter<TModel> modelAdapter = FlowManager.getModelAdapter(from.getTable());
        FlowCursor cursor = query(FlowManager.getWritableDatabaseForTable(from.getTable()));
        List<TModel> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                TModel model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * True when the first column of the first row is above 0, as a count is when rows match.
     */
    public boolean hasData(DatabaseWrapper databaseWrapper) {
        FlowCursor cursor = query(databaseWrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the values in the order their ? placeholders appear; a boolean is bound as 1 or 0, as the
     * table stores it.
     */
    private static void bindValues(SQLOperator operator, List<String> args) {
        if (operator instanceof OperatorGroup) {
            for (SQLOperator condition : (OperatorGroup) operator) {
                bindValues(condition, args);
            }
        } else {
            Object value = ((Operator<?>) operator).value();
            if (value instanceof Boolean) {
                args.add((Boolean) value ? "1" : "0");
            } else if (value != null) {
                args.add(String.valueOf(value));
            }
        }
    }
}
