/*
 * Runtime-retained annotation for fields and methods that gives a minimum and a maximum length
 * plus a message; by default min is 0 and max is Integer.MAX_VALUE.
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
public @interface Length {

	/**
	 * min
	 */
	int min() default 0;

	/**
	 * max
	 */
	int max() default Integer.MAX_VALUE;

	/**
	 * check message.
	 */
	String message() default "length not in range";

}
