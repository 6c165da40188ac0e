/*
 * Validates String values annotated with NotBlank, returning a passing item or a failing one
 * carrying the annotation's message.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.NotBlank;

import java.lang.annotation.Annotation;

/**
 * An empty string or one of spaces fails, and non-strings yield no item.
 */
public class NotBlankChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return NotBlank.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		NotBlank notBlank = (NotBlank) annotation;
		CheckResultItem item = null;
		if (value instanceof String) {
			// trim strips every character at or below the space character, so tabs and newlines
			// also count as blank, while other Unicode whitespace does not.
			if (!((String) value).trim().isEmpty()) {
				item = new CheckResultItem(value, notBlank, true, null);
			} else {
				item = new CheckResultItem(value, notBlank, false, notBlank.message());
			}
		}
		return item;
	}
}
