/*
 * Runtime-retained annotation for fields and methods that holds a regular expression, .* unless
 * set, and a message string.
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
public @interface Pattern {

	/**
	 * check value(regex).
	 */
	String value() default ".*";

	/**
	 * check message.
	 */
	String message() default "pattern no match";

}
