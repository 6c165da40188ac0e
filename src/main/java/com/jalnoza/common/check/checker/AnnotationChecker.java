/*
 * Base for annotation-driven validators: check scans an object's public fields and public methods
 * for one annotation type, reads each annotated value and hands it with its annotation to the
 * subclass's checkData. Each non-null item returned is collected, while a null return means the
 * value was not judged. A null object gives an empty list.
 */
package com.jalnoza.common.check.checker;

import com.jalnoza.common.check.CheckResult.CheckResultItem;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class AnnotationChecker {
	public List<CheckResultItem> check(Object object) {
		List<CheckResultItem> items = new ArrayList<CheckResultItem>();
		Class<? extends Annotation> annotationClass = getAnnotationClass();
		try {
			try {
				if (object != null) {
					// 处理字段
					Field[] fields = object.getClass().getFields();
					for (Field field : fields) {
						if (field.isAnnotationPresent(annotationClass)) {
							Annotation annotation = field.getAnnotation(annotationClass);
							Object value = field.get(object);
							CheckResultItem item = checkData(value, annotation);
							if (item != null) {
								items.add(item);
							}
						}
					}

					// 处理方法
					Method[] methods = object.getClass().getMethods();
					for (Method method : methods) {
						// Only methods with no parameters and a return value can yield a value, so
						// annotated setters and void methods are skipped.
						if (method.isAnnotationPresent(annotationClass) && method.getParameterCount() == 0 && method.getReturnType() != void.class) {
							Annotation annotation = method.getAnnotation(annotationClass);
							Object value = method.invoke(object);
							CheckResultItem item = checkData(value, annotation);
							if (item != null) {
								items.add(item);
							}
						}
					}
				}
			} catch (Exception e) {
				// A failure reading any value or inside checkData ends the scan and adds one
				// failed item with the object and the exception message, keeping items already
				// collected.
				items.add(new CheckResultItem(object, null, false, "exception:" + e.getMessage()));
			}
		} catch (Throwable e) {
		}
		return items;
	}
	protected abstract Class<? extends Annotation> getAnnotationClass();
	protected abstract CheckResultItem checkData(Object value, Annotation annotation) throws Exception;
}
