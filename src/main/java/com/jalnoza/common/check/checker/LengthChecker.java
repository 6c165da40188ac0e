/*
 * Checks the size of a non-null String, List or Map against the annotation's half-open range from
 * min up to, but not including, max.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.Length;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

public class LengthChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return Length.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		Length length = (Length) annotation;
		CheckResultItem item = null;
		if (value != null) {
			// Any other non-null type keeps len at 0, so it passes only when min is at most 0 and
			// max is above 0.
			int len = 0;
			if (value instanceof String) {
				len = ((String) value).length();
			} else if (value instanceof List<?>) {
				len = ((List<?>) value).size();
			} else if (value instanceof Map<?, ?>) {
				len = ((Map<?, ?>) value).size();
			}
			// max is exclusive: with min 1 and max 5, length 4 passes and length 5 fails.
			if (len >= length.min() && len < length.max()) {
				item = new CheckResultItem(value, length, true, null);
			} else {
				item = new CheckResultItem(value, length, false, length.message());
			}
		}
		return item;
	}
}
