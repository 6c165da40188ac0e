/*
 * Checks String values against the regular expression in the annotation's value, yielding no item
 * for non-strings.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.Pattern;

import java.lang.annotation.Annotation;

public class PatternChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return Pattern.class;
	}
	
	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		Pattern pattern = (Pattern) annotation;
		CheckResultItem item = null;
		// The expression is compiled on every call, even when the value is not a String, so an
		// invalid expression throws PatternSyntaxException, which the base class records as a
		// failed exception item.
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(pattern.value());
		if (value instanceof String) {
			// The whole string must match the pattern.
			if (p.matcher((String) value).matches()) {
				item = new CheckResultItem(value, pattern, true, null);
			} else {
				item = new CheckResultItem(value, pattern, false, pattern.message());
			}
		}
		return item;
	}
}
