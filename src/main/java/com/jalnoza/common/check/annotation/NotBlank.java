/*
 * Runtime-retained marker for fields and methods whose only member is a message string, readable
 * through reflection while the program runs.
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
public @interface NotBlank {

	/**
	 * check message.
	 */
	String message() default "not blank";

}
