package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for DBFlow's ColumnIgnore: marks a field that is not stored. */
@Target(ElementType.FIELD)
public @interface ColumnIgnore {
}
