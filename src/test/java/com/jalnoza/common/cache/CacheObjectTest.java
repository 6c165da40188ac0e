/*
 * Checks that a CacheObject subclass saves itself under its cache key and stays saved only for its
 * live time. It also checks that dispose removes it, first against SimpleCache and then against a
 * Redis server.
 */
package com.jalnoza.common.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.jalnoza.common.DateUtil.TimeSpan;
import com.jalnoza.common.cache.core.Cache;
import com.jalnoza.common.cache.core.RedisCacheTest;
import com.jalnoza.common.cache.core.SimpleCache;

public class CacheObjectTest {

	/**
	 * A minimal subclass that passes the cache and the live time through to CacheObject.
	 */
	static class Session extends CacheObject {
		Session(Cache cache, TimeSpan liveTime) {
			super(cache, liveTime);
		}
	}

	@Test
	public void savedUntilLiveTimeHasPassed() throws Exception {
		SimpleCache cache = new SimpleCache();
		Session shortLived = new Session(cache, new TimeSpan(200L));
		// A null live time keeps this object saved past the sleep below.
		Session forever = new Session(cache, null);
		assertTrue(shortLived.save());
		assertTrue(forever.save());
		assertTrue(shortLived.isSaved());
		assertTrue(Arrays.asList(cache.keys()).contains(shortLived.getCacheKey()));

		// 300 ms is longer than the 200 ms live time, so shortLived has gone and forever remains.
		Thread.sleep(300);
		assertFalse(shortLived.isSaved());
		assertTrue(forever.isSaved());

		// An expired object can be saved again. dispose returns true while it is saved and false
		// once it is gone.
		assertTrue(shortLived.save());
		assertTrue(shortLived.dispose());
		assertFalse(shortLived.isSaved());
		assertFalse(shortLived.dispose());
	}

	@Test
	public void savedInRedis() {
		// connect needs a Redis server on localhost.
		Session session = new Session(RedisCacheTest.connect(), new TimeSpan(60000L));
		assertTrue(session.save());
		assertTrue(session.isSaved());
		assertTrue(session.dispose());
		assertFalse(session.isSaved());
	}
}
