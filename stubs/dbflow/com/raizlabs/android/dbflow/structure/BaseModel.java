// Stand-in for DBFlow 4.x's BaseModel: a model that saves, inserts, updates, deletes and checks
// itself through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

@SuppressWarnings("unchecked")
public class BaseModel {

    public boolean save() {
        return getModelAdapter().save(this);
    }

    /**
     * Returns the new row id, or -1 when nothing was inserted.
     */
    public long insert() {
        return getModelAdapter().insert(this);
    }

    /**
     * Returns false when no row has this model's key.
     */
    public boolean update() {
        return getModelAdapter().update(this);
    }

    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    public ModelAdapter getModelAdapter() {
        return FlowManager.getModelAdapter(getClass());
    }
}
