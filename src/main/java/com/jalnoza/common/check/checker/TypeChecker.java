/*
 * Checks that a non-null value's runtime class is the annotation's class or a subtype of it; null
 * yields no item.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;
import com.jalnoza.common.check.annotation.Type;

import java.lang.annotation.Annotation;

public class TypeChecker extends AnnotationChecker {
	@Override
	protected Class<? extends Annotation> getAnnotationClass() {
		return Type.class;
	}

	@Override
	protected CheckResultItem checkData(Object value, Annotation annotation) {
		Type type = (Type) annotation;
		CheckResultItem item = null;
		if(value != null) {
			Class<?> valueClass = value.getClass();
			// A primitive field arrives boxed, so an annotation naming int.class fails while
			// Integer.class or Number.class passes.
			if(type.value().isAssignableFrom(valueClass)) {
				item = new CheckResultItem(value, type, true, null);
			} else {
				item = new CheckResultItem(value, type, false, type.message());
			}
		}
		return item;
	}
}
