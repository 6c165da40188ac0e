/*
 * Abstract store keyed by strings, with three groups of operations. Plain values can carry an
 * optional expiry, lists are addressed by their ends or by index, and maps hold fields under a
 * key. Reads take a Class argument to type the result, and subclasses decide how values are
 * encoded.
 */
package com.jalnoza.common.cache.core;

import java.util.Date;

public abstract class Cache {

	// KEY相关操作

	public abstract String[] keys();

	public abstract <T> T get(String key, Class<T> clazz);

	/**
	 * expireAt is an absolute time; RedisCache stores the value with no expiry when it is null.
	 */
	public abstract <T> boolean set(String key, T value, Date expireAt);

	public abstract boolean delete(String key);

	public abstract boolean expireAt(String key, Date expireAt);

	public abstract boolean exists(String key);

	// List相关操作

	public abstract int listLength(String key);

	public abstract <T> T listPop(String key, Direction direction, Class<T> clazz);

	public abstract <T> boolean listPush(String key, T value, Direction direction);

	public abstract <T> T listIndex(String key, int index, Class<T> clazz);

	public abstract boolean listRemove(String key, int index);

	public abstract <T> boolean listInsert(String key, int index, T value);

	// Map相关操作

	public abstract <T> T mapGet(String key, String field, Class<T> clazz);

	public abstract <T> boolean mapSet(String key, String field, T value);

	public abstract boolean mapRemove(String key, String field);

	public abstract boolean mapExists(String key, String field);

	public abstract String[] mapKeys(String key);

	// 枚举

	public enum Direction {
		/**
		 * The end of a list that listPop and listPush work on.
		 */
		left, right
	}
}
