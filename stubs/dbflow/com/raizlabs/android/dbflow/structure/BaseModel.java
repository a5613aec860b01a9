// Stand-in for DBFlow 4.x's BaseModel: a model that inserts, updates and deletes itself through its
// table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Unlike DBFlow's BaseModel, this stub offers no save, load or exists.
 */
@SuppressWarnings("unchecked")
public class BaseModel {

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

    public ModelAdapter getModelAdapter() {
        return FlowManager.getModelAdapter(getClass());
    }
}
