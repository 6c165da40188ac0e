/*
 * Runtime-retained marker for fields and methods; it carries only a message string, which
 * reflection can read at run time.
 */
package com.jalnoza.common.check.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD })
public @interface Future {

	/**
	 * check message.
	 */
	String message() default "date is not future";

}
