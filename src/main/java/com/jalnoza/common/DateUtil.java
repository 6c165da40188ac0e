package com.jalnoza.common;

import java.util.Date;

/**
 * Date arithmetic with spans of time.
 */
public class DateUtil {

	/**
	 * Returns a new Date that lies the span after date; date itself is not changed.
	 */
	public static Date increase(Date date, TimeSpan timeSpan) {
		if (date == null) {
			throw new NullPointerException("date");
		}
		if (timeSpan == null) {
			throw new NullPointerException("timeSpan");
		}
		return new Date(date.getTime() + timeSpan.milliseconds);
	}

	/**
	 * A span of time in milliseconds.
	 */
	public static class TimeSpan {

		private final long milliseconds;

		public TimeSpan(long milliseconds) {
			this.milliseconds = milliseconds;
		}
	}
}
