/*
 * Implements Cache over a QRedisPool. Reads such as get, exists, list lengths, index lookups and
 * map reads go to a slave connection, and writes go to a master connection. Each connection is
 * borrowed for one call and closed by try-with-resources. Values are stored as JSON through
 * serialize and deserialize. Every method is synchronized on the instance, so calls through one
 * RedisCache run one at a time. Any failure inside the try, including one from the pool, is
 * rethrown wrapped in a RuntimeException.
 */
package com.jalnoza.common.cache.core;

import com.jalnoza.common.JsonUtil;
import com.jalnoza.qredis.QRedis;
import com.jalnoza.qredis.QRedisException;
import com.jalnoza.qredis.QRedisPool;

import java.util.Date;

public class RedisCache extends Cache {

	/**
	 * Hands out the master and slave connections; it is never null after construction.
	 */
	private QRedisPool provider;

	public RedisCache(QRedisPool pool) {
		if (pool == null) {
			throw new NullPointerException("pool");
		}
		provider = pool;
	}

	@Override
	public synchronized String[] keys() {
		try (QRedis redis = getSlaveRedis()) {
			// The "*" pattern matches every key, so the whole key space is returned in one array.
			return redis.keys("*");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> T get(String key, Class<T> clazz) {

		// The null check sits outside the try, so a null key throws NullPointerException directly
		// rather than wrapped.
		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getSlaveRedis()) {
			return deserialize(redis.get(key), clazz);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> boolean set(String key, T value, Date expireAt) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getMasterRedis()) {
			if (expireAt != null) {
				// Converts the absolute expiry into the milliseconds left; e.g. an expireAt 5000
				// ms ahead of now becomes a TTL of 5000.
				redis.setPExpire(key, serialize(value), expireAt.getTime() - new Date().getTime());
			} else {
				redis.set(key, serialize(value));
			}

		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		// Returns true whenever no exception was thrown; failures show up only as a
		// RuntimeException.
		return true;

	}

	@Override
	public synchronized boolean delete(String key) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getMasterRedis()) {
			// True only when exactly one key was removed, so deleting a missing key gives false.
			return redis.delete(key) == 1;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized boolean expireAt(String key, Date expireAt) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getMasterRedis()) {
			if (expireAt != null) {
				// Passes absolute epoch milliseconds, unlike set, which passes a relative TTL. The
				// call's result is ignored and true is returned; a null date instead clears any
				// expiry through persist.
				redis.pexpireAt(key, expireAt.getTime());
				return true;
			} else {
				return redis.persist(key);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized boolean exists(String key) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getSlaveRedis()) {
			return redis.exists(key);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized int listLength(String key) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getSlaveRedis()) {
			return redis.listLen(key);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> T listPop(String key, Direction direction, Class<T> clazz) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		if (direction == null) {
			throw new NullPointerException("direction");
		}

		try (QRedis redis = getMasterRedis()) {
			if (direction == Direction.left) {
				return deserialize(redis.leftPop(key), clazz);
			} else {
				return deserialize(redis.rightPop(key), clazz);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	@Override
	public synchronized <T> boolean listPush(String key, T value, Direction direction) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		if (direction == null) {
			throw new NullPointerException("direction");
		}

		try (QRedis redis = getMasterRedis()) {
			if (direction == Direction.left) {
				// The push returns the new list length, which is positive on success.
				return redis.leftPush(key, serialize(value)) > 0;
			} else {
				return redis.rightPush(key, serialize(value)) > 0;
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> T listIndex(String key, int index, Class<T> clazz) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getSlaveRedis()) {
			return deserialize(redis.listIndex(key, index), clazz);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized boolean listRemove(String key, int index) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getMasterRedis()) {
			// Removal is by value: the element at index is read first, then one element equal to
			// it is removed with a count of 1. When values repeat, which copy goes is settled by
			// listRemove, not by index.
			String value = redis.listIndex(key, index);
			return redis.listRemove(key, 1, value) == 1;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> boolean listInsert(String key, int index, T value) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getMasterRedis()) {
			// The element now at index becomes the pivot, so the insert position is found by that
			// value, as in listRemove. Any positive result counts as success.
			String pivot = redis.listIndex(key, index);
			return redis.listInsert(key, true, pivot, serialize(value)) > 0;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> T mapGet(String key, String field, Class<T> clazz) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		if (field == null) {
			throw new NullPointerException("field");
		}

		try (QRedis redis = getSlaveRedis()) {
			return deserialize(redis.hashGet(key, field), clazz);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized <T> boolean mapSet(String key, String field, T value) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		if (field == null) {
			throw new NullPointerException("field");
		}

		try (QRedis redis = getMasterRedis()) {
			return redis.hashSet(key, field, serialize(value));
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized boolean mapRemove(String key, String field) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		if (field == null) {
			throw new NullPointerException("field");
		}

		try (QRedis redis = getMasterRedis()) {
			// True only when one field was actually removed.
			return redis.hashDelete(key, field) == 1;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized boolean mapExists(String key, String field) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		if (field == null) {
			throw new NullPointerException("field");
		}

		try (QRedis redis = getSlaveRedis()) {
			return redis.hashExists(key, field);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public synchronized String[] mapKeys(String key) {

		if (key == null) {
			throw new NullPointerException("key");
		}

		try (QRedis redis = getSlaveRedis()) {
			return redis.hashKeys(key);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Subclasses can override this and getSlaveRedis to change how connections are routed.
	 */
	protected QRedis getMasterRedis() throws QRedisException {
		return provider.getMasterRedis();
	}

	protected QRedis getSlaveRedis() throws QRedisException {
		return provider.getSlaveRedis();
	}

	/**
	 * serialize and deserialize must be overridden together, so that stored strings can still be
	 * read back into objects.
	 */
	protected <T> String serialize(T object) {
		return JsonUtil.toJson(object);
	}

	protected <T> T deserialize(String string, Class<T> clazz) {
		return JsonUtil.toObject(string, clazz);
	}
}
