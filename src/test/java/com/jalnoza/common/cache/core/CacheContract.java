/*
 * Each subclass supplies createCache, and JUnit runs every test here against that cache. The tests
 * cover plain values with expiry, lists pushed and popped at both ends, and maps of fields.
 */
package com.jalnoza.common.cache.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

import com.jalnoza.common.cache.core.Cache.Direction;

/**
 * The jobs every Cache does alike, run by SimpleCacheTest and RedisCacheTest; each test uses its
 * own keys and deletes them.
 */
public abstract class CacheContract {

	/**
	 * This initializer calls createCache while the base class is being constructed, before a
	 * subclass's own fields are set. An override must not rely on those fields.
	 */
	protected final Cache cache = createCache();
	/**
	 * The random prefix keeps runs that share a Redis server from touching each other's keys.
	 */
	private final String prefix = "test:" + UUID.randomUUID() + ":";

	protected abstract Cache createCache();

	protected String key(String name) {
		return prefix + name;
	}

	/**
	 * Deletes every name the tests use. Deleting an absent key just returns false, as the values
	 * test shows.
	 */
	@After
	public void deleteKeys() {
		for (String name : Arrays.asList("a", "b", "c", "l", "m")) {
			cache.delete(key(name));
		}
	}

	@Test
	public void values() throws Exception {
		Map<String, Integer> map = Collections.singletonMap("n", 1);
		assertTrue(cache.set(key("a"), "one", null));
		// Keys b and c are both set to expire in 150 ms.
		assertTrue(cache.set(key("b"), map, new Date(System.currentTimeMillis() + 150)));
		assertTrue(cache.set(key("c"), 3, new Date(System.currentTimeMillis() + 150)));
		// c's deadline moves to 100 ms, and the next line clears it with null. After the sleep c
		// still holds 3, while b has expired.
		assertTrue(cache.expireAt(key("c"), new Date(System.currentTimeMillis() + 100)));
		assertTrue(cache.expireAt(key("c"), null));

		assertEquals("one", cache.get(key("a"), String.class));
		assertEquals(map, cache.get(key("b"), Map.class));
		assertTrue(cache.exists(key("b")));
		assertTrue(Arrays.asList(cache.keys()).containsAll(Arrays.asList(key("a"), key("b"), key("c"))));

		// 300 ms passes every deadline set above.
		Thread.sleep(300);
		assertFalse(cache.exists(key("b")));
		assertNull(cache.get(key("b"), Map.class));
		assertEquals(Integer.valueOf(3), cache.get(key("c"), Integer.class));
		assertTrue(cache.delete(key("a")));
		assertFalse(cache.delete(key("a")));
	}

	@Test
	public void lists() {
		String key = key("l");
		// The pushes build [b], then [a, b], then [a, b, d]. Inserting "c" at index 2 gives [a, b,
		// c, d], which has length 4.
		assertTrue(cache.listPush(key, "b", Direction.right));
		assertTrue(cache.listPush(key, "a", Direction.left));
		assertTrue(cache.listPush(key, "d", Direction.right));
		assertTrue(cache.listInsert(key, 2, "c"));
		assertEquals(4, cache.listLength(key));
		assertEquals("c", cache.listIndex(key, 2, String.class));

		// Removing index 1 drops "b" and leaves [a, c, d]. The three pops then empty the list, and
		// an empty list no longer exists as a key.
		assertTrue(cache.listRemove(key, 1));
		assertEquals("a", cache.listPop(key, Direction.left, String.class));
		assertEquals("d", cache.listPop(key, Direction.right, String.class));
		assertEquals("c", cache.listPop(key, Direction.left, String.class));
		assertFalse(cache.exists(key));
	}

	@Test
	public void maps() {
		String key = key("m");
		assertTrue(cache.mapSet(key, "x", 0));
		// Setting a field that already exists still returns true.
		assertTrue(cache.mapSet(key, "x", 1));
		assertTrue(cache.mapSet(key, "y", "two"));
		assertEquals(Integer.valueOf(1), cache.mapGet(key, "x", Integer.class));
		assertTrue(cache.mapExists(key, "y"));
		assertFalse(cache.mapExists(key, "z"));
		assertEquals(new HashSet<>(Arrays.asList("x", "y")), new HashSet<>(Arrays.asList(cache.mapKeys(key))));

		assertTrue(cache.mapRemove(key, "x"));
		assertFalse(cache.mapExists(key, "x"));
		// Removing the last field removes the key itself. A further remove on it returns false.
		assertTrue(cache.mapRemove(key, "y"));
		assertFalse(cache.exists(key));
		assertFalse(cache.mapRemove(key, "y"));
	}
}
