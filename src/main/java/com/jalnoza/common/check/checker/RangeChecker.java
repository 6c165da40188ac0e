/*
 * Checks a Number against the annotation's half-open range from min up to, but not including, max;
 * non-numbers and null yield no item.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.Range;

import java.lang.annotation.Annotation;

public class RangeChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return Range.class;
	}
	
	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		Range range = (Range) annotation;
		CheckResultItem item = null;
		if (value instanceof Number) {
			// Every Number is widened to double first, so with min 0 and max 10 the Integer 9 and
			// the Double 9.99 pass while 10 fails.
			double number = ((Number) value).doubleValue();
			if (number >= range.min() && number < range.max()) {
				item = new CheckResultItem(value, range, true, null);
			} else {
				item = new CheckResultItem(value, range, false, range.message());
			}
		}
		return item;
	}
}
