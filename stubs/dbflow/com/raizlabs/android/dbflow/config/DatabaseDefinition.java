// Stand-in for DBFlow 4.x's DatabaseDefinition: one database named by a @Database class, opened
// through Android's SQLiteOpenHelper as file <name>.db. Each model's generated adapter
// (<Model>_Table) is made on first use, and its table is created then.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public class DatabaseDefinition {
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private DatabaseWrapper database;

    DatabaseDefinition(Class<?> databaseClass) {
        Database annotation = databaseClass.getAnnotation(Database.class);
        databaseName = annotation.name();
        databaseVersion = annotation.version();
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(), databaseName + ".db", null, databaseVersion) {
                // The real DBFlow helper creates every registered table here at once.
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created as their adapters are first used.
                }

                // A version change runs no migrations in this stub and leaves the tables as they
                // are; real DBFlow runs the database's migrations here.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    /**
     * Makes the generated adapter <Model>_Table (constructor taking this definition) once and runs
     * its creation query, which leaves an existing table as it is.
     */
    @SuppressWarnings("unchecked")
    public synchronized <TModel> ModelAdapter<TModel> getModelAdapterForTable(Class<TModel> table) {
        ModelAdapter<TModel> modelAdapter = (ModelAdapter<TModel>) modelAdapters.get(table);
        if (modelAdapter == null) {
            try {
                modelAdapter = (ModelAdapter<TModel>) Class.forName(table.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            getWritableDatabase().execSQL(modelAdapter.getCreationQuery());
            modelAdapters.put(table, modelAdapter);
        }
        return modelAdapter;
    }
}
