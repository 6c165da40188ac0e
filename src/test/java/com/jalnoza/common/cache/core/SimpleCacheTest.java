/*
 * Runs the shared cache contract against the in-memory SimpleCache, and adds one check: a missing
 * list has length -1.
 */
package com.jalnoza.common.cache.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimpleCacheTest extends CacheContract {

	@Override
	protected Cache createCache() {
		return new SimpleCache();
	}

	@Test
	public void missingListHasLengthMinusOne() {
		assertEquals(-1, cache.listLength(key("l")));
	}
}
