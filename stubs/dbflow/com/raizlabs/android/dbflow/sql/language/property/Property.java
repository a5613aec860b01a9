// Stand-in for DBFlow 4.x's Property: a column of a model's table (the generated <Model>_Table
// holds one per column) that makes conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final NameAlias nameAlias;

    /**
     * The table argument is ignored in this stub; the real Property keeps it, though its column
     * name is written the same, unprefixed.
     */
    public Property(Class<?> table, String columnName) {
        nameAlias = NameAlias.of(columnName);
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    /**
     * The column equals value.
     */
    public Operator<T> eq(T value) {
        return Operator.<T>op(nameAlias).eq(value);
    }
}
