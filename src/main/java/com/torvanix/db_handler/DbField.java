package com.torvanix.db_handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity field as a table column; the value names the column, empty means the field's
 * own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbField {
    /**
     * RUNTIME retention keeps it readable through reflection; it can be put on fields only.
     */
    String value() default "";
}
