// Stand-in for DBFlow 4.x's SQLite: where SELECT queries start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /**
     * Selects the given columns, or every column when none is given.
     */
    public static Select select(IProperty... properties) {
        if (properties.length == 0) {
            return new Select("*");
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            if (columns.length() > 0) {
                columns.append(",");
            }
            columns.append(property.getQuery());
        }
        return new Select(columns.toString());
    }

    /**
     * Selects the number of matching rows.
     */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
