// Stand-in for DBFlow 4.x's AutoIncrementModelSaver: inserts without the key, lets SQLite assign
// it and writes it back into the model.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public long insert(TModel model) {
        ModelAdapter<TModel> modelAdapter = getModelAdapter();
        DatabaseStatement statement = getWritableDatabase().compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            // No change notification follows an insert in this stub; real DBFlow notifies model
            // listeners.
            if (id > -1) {
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
