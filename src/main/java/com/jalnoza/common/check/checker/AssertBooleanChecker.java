/*
 * Checks that a Boolean value equals the annotation's expected value, failing with its message
 * otherwise.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.AssertBoolean;

import java.lang.annotation.Annotation;

public class AssertBooleanChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return AssertBoolean.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		AssertBoolean assertBoolean = (AssertBoolean) annotation;
		CheckResultItem item = null;
		// Non-Boolean values, including null, yield no item; a primitive boolean field arrives
		// boxed through reflection, so it is still checked.
		if (value instanceof Boolean) {
			if (((Boolean) value).booleanValue() == assertBoolean.value()) {
				item = new CheckResultItem(value, assertBoolean, true, null);
			} else {
				item = new CheckResultItem(value, assertBoolean, false, assertBoolean.message());
			}
		}
		return item;
	}
}
