/*
 * Runtime-retained annotation for fields and methods that holds double min and max bounds and a
 * message; unset bounds take Double.MIN_VALUE and Double.MAX_VALUE.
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
public @interface Range {

	/**
	 * min
	 */
	double min() default Double.MIN_VALUE;

	/**
	 * max
	 */
	double max() default Double.MAX_VALUE;

	/**
	 * check message.
	 */
	String message() default "number is not in range";

}
