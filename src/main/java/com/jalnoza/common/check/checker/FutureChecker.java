/*
 * Passes a Date only if it lies strictly after the current time; non-Date values and null yield no
 * item.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.Future;

import java.lang.annotation.Annotation;
import java.util.Date;

public class FutureChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return Future.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		Future future = (Future) annotation;
		CheckResultItem item = null;
		if (value instanceof Date) {
			// Compares epoch milliseconds against the clock at call time, so a Date equal to now
			// fails.
			if (((Date) value).getTime() > new Date().getTime()) {
				item = new CheckResultItem(value, future, true, null);
			} else {
				item = new CheckResultItem(value, future, false, future.message());
			}
		}
		return item;
	}
}
