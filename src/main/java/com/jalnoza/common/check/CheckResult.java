package com.jalnoza.common.check;

import java.lang.annotation.Annotation;

/**
 * The outcome of a check: whether it succeeded, and one item per judged value.
 */
public class CheckResult {

	private final boolean success;
	private final CheckResultItem[] items;

	public CheckResult(boolean success, CheckResultItem[] items) {
		this.success = success;
		this.items = items;
	}

	public boolean isSuccess() {
		return success;
	}

	public CheckResultItem[] getItems() {
		return items;
	}

	/**
	 * One judged value, the annotation that judged it, and the message when it failed.
	 */
	public static class CheckResultItem {

		private final Object value;
		private final Annotation annotation;
		private final boolean success;
		private final String message;

		public CheckResultItem(Object value, Annotation annotation, boolean success, String message) {
			this.value = value;
			this.annotation = annotation;
			this.success = success;
			this.message = message;
		}

		public Object getValue() {
			return value;
		}

		public Annotation getAnnotation() {
			return annotation;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getMessage() {
			return message;
		}
	}
}
