/*
 * Runtime-retained annotation for fields and methods that carries a required boolean value and a
 * message string with a default.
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
public @interface AssertBoolean {

	/**
	 * assert boolean.
	 */
	boolean value();

	/**
	 * check message.
	 */
	String message() default "not blank";

}
