/*
 * Keeps an in-memory store of string keys to items, each holding a value and an optional expiry
 * date; values are plain objects, ArrayLists used as lists, or HashMaps used as field maps. Every
 * public method is synchronized and first calls getValidMap, which creates the store on first use
 * and purges expired entries, so a caller never sees an expired key. List and map operations
 * create their container on first write with no expiry, and drop the key once a removal leaves the
 * container empty.
 */
package com.jalnoza.common.cache.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单缓存，put，get，remove，containsKey
 * 
 */
public class SimpleCache extends Cache {

	// init
	private volatile Map<String, CacheItem> _map = null;

	/**
	 * Runs at the start of each public method and scans every entry on each call, so its cost
	 * grows with the store size; it returns the live map itself, not a copy.
	 */
	protected synchronized Map<String, CacheItem> getValidMap() {
		if (_map == null) {
			_map = new HashMap<>();
		}
		// 过期清理
		for (String key : new ArrayList<>(_map.keySet())) {
			// An entry whose expiry equals the current instant is kept; only dates strictly before
			// now are removed, and a null expiry never expires.
			if (_map.get(key).getExpireDate() != null && _map.get(key).getExpireDate().compareTo(new Date()) < 0) {
				// 过期了，移除
				_map.remove(key);
			}
		}
		return _map;
	}

	// 每一个条目的结构
	public static class CacheItem {

		public CacheItem(Object value, Date expireDate) {
			this.value = value;
			this.expireDate = expireDate;
		}

		// 值
		private volatile Object value;
		// 过期时间
		private volatile Date expireDate;

		public synchronized Object getValue() {
			return value;
		}

		public synchronized void setValue(Object value) {
			this.value = value;
		}

		/**
		 * 过期时间(为null 为永久有效).
		 */
		public synchronized Date getExpireDate() {
			return expireDate;
		}

		public synchronized void setExpireDate(Date expireDate) {
			this.expireDate = expireDate;
		}

	}

	// 键集合
	@Override
	public synchronized String[] keys() {
		Map<String, CacheItem> map = getValidMap();

		// Returns a snapshot array, so later changes to the cache do not alter it.
		return map.keySet().toArray(new String[map.size()]);
	}

	// 获取
	@Override
	public synchronized <T> T get(String key, Class<T> clazz) {
		if (key == null) {
			throw new NullPointerException("key");
		}

		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);

		// clazz is not used; the cast is unchecked, so a stored value of another type surfaces as
		// a ClassCastException where the caller assigns the result.
		return item == null ? null : (T) item.getValue();
	}

	// 存储
	@Override
	public synchronized <T> boolean set(String key, T value, Date expireAt) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();
		// Replaces any existing entry, including its expiry and any list or map stored under the
		// key.
		map.put(key, new CacheItem(value, expireAt));

		return true;
	}

	// 删除
	@Override
	public synchronized boolean delete(String key) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();
		// Returns false for a key that is absent or was just purged as expired.
		if (map.containsKey(key)) {
			map.remove(key);
			return true;
		}
		return false;
	}

	// 过期时间
	@Override
	public synchronized boolean expireAt(String key, Date expireAt) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();
		CacheItem item = map.get(key);
		if (item == null) {
			return false;
		}
		// A null date makes the item permanent; a past date takes effect on the next call, when
		// getValidMap purges the entry.
		item.setExpireDate(expireAt);
		return true;
	}

	// 是否存在。键是否存在
	@Override
	public synchronized boolean exists(String key) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();
		return map.containsKey(key);
	}

	// 获取列表长度
	@Override
	public synchronized int listLength(String key) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			// -1 signals a missing key; a value that is not a List throws ClassCastException at
			// the cast below.
			return -1;
		}
		List<?> list = (List<?>) item.getValue();
		return list.size();
	}

	// 弹出一个元素
	@Override
	public synchronized <T> T listPop(String key, Direction direction, Class<T> clazz) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (direction == null) {
			throw new NullPointerException("direction");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			return null;
		}
		List<?> list = (List<?>) item.getValue();
		if (list.size() > 0) {
			T value = null;
			// Any direction other than left takes from the end. Example: for [a, b, c], popping
			// left returns a and leaves [b, c], while popping right returns c and leaves [a, b].
			if (direction == Direction.left) {
				value = (T) list.get(0);
				list.remove(0);
			} else {
				value = (T) list.get(list.size() - 1);
				list.remove(list.size() - 1);
			}
			// Removing the emptied key makes a later listLength return -1 rather than 0.
			if (list.size() == 0) {
				// 删除
				map.remove(key);
			}
			return value;
		}
		// Reached when an empty list was stored directly, for example through set.
		return null;
	}

	// 推入一个元素
	@Override
	public synchronized <T> boolean listPush(String key, T value, Direction direction) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (direction == null) {
			throw new NullPointerException("direction");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			// A new list gets no expiry; expireAt can add one afterwards.
			item = new CacheItem(new ArrayList<>(), null);
			map.put(key, item);
		}
		List<T> list = (List<T>) item.getValue();
		if (direction == Direction.left) {
			list.add(0, value);
		} else {
			list.add(value);
		}
		return true;
	}

	@Override
	public synchronized <T> T listIndex(String key, int index, Class<T> clazz) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			return null;
		}
		List<T> list = (List<T>) item.getValue();

		// An index outside 0 to size-1 throws IndexOutOfBoundsException rather than returning
		// null.
		return list.get(index);
	}

	@Override
	public synchronized boolean listRemove(String key, int index) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			return false;
		}
		List<?> list = (List<?>) item.getValue();

		// The int argument selects List.remove(int), so this removes by position; an out-of-range
		// index throws before the key is touched.
		list.remove(index);
		if (list.size() == 0) {
			// 删除
			map.remove(key);
		}

		return true;
	}

	@Override
	public synchronized <T> boolean listInsert(String key, int index, T value) {

		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			item = new CacheItem(new ArrayList<>(), null);
		}
		List<T> list = (List<T>) item.getValue();

		// index may equal the list size to append; on a new key only 0 is valid, and the key is
		// stored only once the insert has succeeded.
		list.add(index, value);
		// For an existing key this stores the same item again, keeping its expiry.
		map.put(key, item);
		return true;
	}

	@Override
	public synchronized <T> T mapGet(String key, String field, Class<T> clazz) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (field == null) {
			throw new NullPointerException("field");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			return null;
		}
		// The stored value must be a Map; any other value throws ClassCastException here.
		Map<String, T> m = (Map<String, T>) item.getValue();
		return m.get(field);
	}

	@Override
	public synchronized <T> boolean mapSet(String key, String field, T value) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (field == null) {
			throw new NullPointerException("field");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			// A new field map is a HashMap with no expiry.
			item = new CacheItem(new HashMap<>(), null);
			map.put(key, item);
		}
		Map<String, T> m = (Map<String, T>) item.getValue();
		m.put(field, value);
		return true;
	}

	@Override
	public synchronized boolean mapRemove(String key, String field) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (field == null) {
			throw new NullPointerException("field");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			return false;
		}
		Map<String, ?> m = (Map<String, ?>) item.getValue();
		// The method returns true whenever the key exists, even if the field was absent.
		m.remove(field);
		if (m.size() == 0) {
			// 删除
			map.remove(key);
		}
		return true;
	}

	@Override
	public synchronized boolean mapExists(String key, String field) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (field == null) {
			throw new NullPointerException("field");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			return false;
		}
		Map<String, ?> m = (Map<String, ?>) item.getValue();
		return m.containsKey(field);
	}

	@Override
	public synchronized String[] mapKeys(String key) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		Map<String, CacheItem> map = getValidMap();

		CacheItem item = map.get(key);
		if (item == null) {
			// An absent key yields an empty array, not null.
			return new String[] {};
		}
		Map<String, ?> m = (Map<String, ?>) item.getValue();
		List<String> keys = new ArrayList<>();
		for (String k : m.keySet()) {
			keys.add(k);
		}

		return keys.toArray(new String[keys.size()]);
	}

}
