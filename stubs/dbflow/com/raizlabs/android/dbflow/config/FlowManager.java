// Stand-in for DBFlow 4.x's FlowManager: keeps the app context and one DatabaseDefinition per
// @Database class, found from a model's @Table (there is no generated database holder here).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();

    /**
     * Called once from the Application. A new Application (as each Robolectric test makes) starts
     * with no open databases, so the ones of an earlier Application are dropped.
     */
    public static synchronized void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        // Earlier definitions are dropped here; real DBFlow's init adds to the databases already
        // loaded.
        databases.clear();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition databaseDefinition = databases.get(databaseClass);
        // Any class gets a new definition in this stub; real DBFlow throws for a class that is not
        // a registered database.
        if (databaseDefinition == null) {
            databaseDefinition = new DatabaseDefinition(databaseClass);
            databases.put(databaseClass, databaseDefinition);
        }
        return databaseDefinition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return getDatabase(table.getAnnotation(Table.class).database());
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
