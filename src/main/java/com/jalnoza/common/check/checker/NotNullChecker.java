/*
 * Unlike the other checkers, it returns an item for every value: null fails with the annotation's
 * message and anything else passes.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.NotNull;

import java.lang.annotation.Annotation;

public class NotNullChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return NotNull.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		NotNull notNull = (NotNull) annotation;
		CheckResultItem item = null;
		// A primitive field arrives boxed through reflection, so it is never null and always
		// passes.
		if (value != null) {
			item = new CheckResultItem(value, notNull, true, null);
		} else {
			item = new CheckResultItem(value, notNull, false, notNull.message());
		}
		return item;
	}
}
