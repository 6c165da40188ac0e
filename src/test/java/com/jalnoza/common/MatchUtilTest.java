/*
 * Pins down MatchUtil's search for a run of elements inside an array, and its equality of elements
 * and arrays when either side may be null.
 */
package com.jalnoza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchUtilTest {

	/**
	 * Holds a null at index 1 and the run "b", "c" twice, at 2 and at 4.
	 */
	private final Object[] data = { "a", null, "b", "c", "b", "c" };

	@Test
	public void indexOfFindsRunInsideArray() {
		assertEquals(2, MatchUtil.indexOf(data, new Object[] { "b", "c" }));
		assertEquals(-1, MatchUtil.indexOf(data, new Object[] { "c", "a" }));
		// A null in the run matches the null element at index 1.
		assertEquals(1, MatchUtil.indexOf(data, new Object[] { null, "b" }));
		// The search starts at index 3 of data and uses the run from index 1 of {"x", "b", "c"},
		// which is "b", "c". That run is found at 4.
		assertEquals(4, MatchUtil.indexOf(data, 3, new Object[] { "x", "b", "c" }, 1));
		// the run at 2 ends past the bounded range [0, 3)
		assertEquals(-1, MatchUtil.indexOf(data, 0, 3, new Object[] { "b", "c" }, 0, 2));
	}

	@Test
	public void isEqualsComparesElementsAndArrays() {
		assertTrue(MatchUtil.isEquals((Object) null, (Object) null));
		assertFalse(MatchUtil.isEquals((Object) null, "a"));
		assertTrue(MatchUtil.isEquals((Object[]) null, (Object[]) null));
		// A null array is not equal to an empty one.
		assertFalse(MatchUtil.isEquals(null, new Object[0]));
		assertFalse(MatchUtil.isEquals(new Object[] { "a" }, new Object[] { "a", "b" }));
		assertTrue(MatchUtil.isEquals(new Object[] { "a", null }, new Object[] { "a", null }));
	}
}
