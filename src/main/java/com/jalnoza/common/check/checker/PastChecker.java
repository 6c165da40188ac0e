/*
 * Passes a Date only if it lies strictly before the current time; non-Date values and null yield
 * no item.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.Past;

import java.lang.annotation.Annotation;
import java.util.Date;

public class PastChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return Past.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		Past past = (Past) annotation;
		CheckResultItem item = null;
		if (value instanceof Date) {
			// Compares epoch milliseconds against a fresh clock reading, so a Date equal to now
			// fails, and a future Date can pass on a later check.
			if (((Date) value).getTime() < new Date().getTime()) {
				item = new CheckResultItem(value, past, true, null);
			} else {
				item = new CheckResultItem(value, past, false, past.message());
			}
		}
		return item;
	}
}
