// Stand-in for DBFlow 4.x's @PrimaryKey: marks the key column; autoincrement lets SQLite assign it.
// The generated adapter (<Model>_Table) holds the key; nothing reads this at run time.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
