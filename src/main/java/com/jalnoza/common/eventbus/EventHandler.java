/*
 * Marks a public method to be called when published arguments match its parameters; mode chooses
 * the publishing thread (the default) or a new thread.
 */
package com.jalnoza.common.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	enum ExecuteMode {
		Async,
		Sync,
	}

	ExecuteMode mode() default ExecuteMode.Sync;
}
