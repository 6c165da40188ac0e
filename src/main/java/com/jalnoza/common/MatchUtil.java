/*
 * Finds where a run of elements in one object array first appears inside another, comparing one
 * element at a time with null-aware equality. The two shorter indexOf forms only fill in the
 * bounds and then call the six-argument form. The isEquals overloads supply that element equality
 * and also compare whole arrays.
 */
package com.jalnoza.common;

public class MatchUtil {

	/**
	 * Bounds are half-open. The end<begin checks run on the raw arguments, and only afterwards are
	 * negative starts raised to zero and ends past the array length cut down to it. The result is
	 * an index into data, not an offset from begin, or -1 when there is no match.
	 */
	public static int indexOf(Object[] data, int begin, int end, Object[] pattern, int pattern_begin, int pattern_end) {

		if (data == null) {
			throw new NullPointerException("data");
		}

		if (pattern == null) {
			throw new NullPointerException("pattern");
		}

		if (end < begin) {
			throw new IllegalArgumentException("begin>end");
		}

		if (pattern_end < pattern_begin) {
			throw new IllegalArgumentException("pattern_begin>pattern_end");
		}

		if (begin < 0) {
			begin = 0;
		}
		if (pattern_begin < 0) {
			pattern_begin = 0;
		}
		if (end > data.length) {
			end = data.length;
		}
		if (pattern_end > pattern.length) {
			pattern_end = pattern.length;
		}

		for (int i = 0; i < end - begin; i++) {

			// Stops once fewer elements remain than the pattern holds; e.g. with a data range of 5
			// and a pattern of 2, the last start tried is begin+3.
			if (begin + i + pattern_end - pattern_begin > end) {
				break;
			}

			int equLen = 0;
			for (int m = 0; m < (pattern_end - pattern_begin); m++) {
				if (isEquals(data[begin + i + m], pattern[pattern_begin + m])) {
					equLen++;
				} else {
					break;
				}
			}

			// An empty pattern matches at the first start, so the result is begin; an empty data
			// range never enters the loop and gives -1.
			if (equLen == pattern_end - pattern_begin) {
				return begin + i;
			}
		}

		return -1;
	}

	public static int indexOf(Object[] data, Object[] pattern) {

		if (data == null) {
			throw new NullPointerException("data");
		}

		if (pattern == null) {
			throw new NullPointerException("pattern");
		}

		return indexOf(data, 0, data.length, pattern, 0, pattern.length);
	}

	public static int indexOf(Object[] data, int begin, Object[] pattern, int pattern_begin) {

		if (data == null) {
			throw new NullPointerException("data");
		}

		if (pattern == null) {
			throw new NullPointerException("pattern");
		}

		return indexOf(data, begin, data.length, pattern, pattern_begin, pattern.length);
	}

	public static boolean isEquals(Object v1, Object v2) {
		if (v1 == null && v2 == null) {
			return true;
		}
		if (v1 != null && v2 != null) {
			return v1.equals(v2);
		}
		return false;
	}

	/**
	 * Two null arrays count as equal, and a null array never equals a non-null one. Lengths must
	 * match before any elements are compared.
	 */
	public static boolean isEquals(Object[] v1, Object[] v2) {
		if (v1 == null && v2 == null) {
			return true;
		}
		if (v1 != null && v2 != null) {
			if (v1.length != v2.length) {
				return false;
			}

			int len = v1.length;
			for (int i = 0; i < len; i++) {
				if (!isEquals(v1[i], v2[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

}
