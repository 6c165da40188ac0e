/*
 * Runtime-retained annotation for fields and methods that names a Class, Object.class unless set,
 * plus a message string readable via reflection.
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
public @interface Type {

	/**
	 * check type.
	 */
	Class<?> value() default Object.class;

	/**
	 * check message.
	 */
	String message() default "type error";

}
