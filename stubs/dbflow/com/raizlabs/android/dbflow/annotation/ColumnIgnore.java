// Stand-in for DBFlow 4.x's @ColumnIgnore: marks a field that is no table column.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface ColumnIgnore {
}
