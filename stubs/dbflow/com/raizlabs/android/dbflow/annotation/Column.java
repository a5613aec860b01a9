// Stand-in for DBFlow 4.x's @Column: marks a field as a table column. The generated adapter
// (<Model>_Table) holds the columns; nothing reads this at run time.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Column {
}
