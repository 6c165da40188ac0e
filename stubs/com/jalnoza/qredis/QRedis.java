/*
 * Stand-in for the maker's com.jalnoza.qredis client, which can't be had: only what RedisCache
 * calls, handing on to Jedis.
 */
package com.jalnoza.qredis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.args.ListPosition;

/**
 * One connection borrowed from a QRedisPool; close gives it back. Each call passes Redis's own
 * reply through, a 1/0 reply as true/false.
 */
public class QRedis implements AutoCloseable {

	private Jedis jedis;

	QRedis(Jedis jedis) {
		this.jedis = jedis;
	}

	@Override
	public void close() {
		jedis.close();
	}

	public String[] keys(String pattern) {
		return jedis.keys(pattern).toArray(new String[0]);
	}

	public String get(String key) {
		return jedis.get(key);
	}

	public String set(String key, String value) {
		return jedis.set(key, value);
	}

	public String setPExpire(String key, String value, long milliseconds) {
		return jedis.psetex(key, milliseconds, value);
	}

	public long delete(String key) {
		return jedis.del(key);
	}

	public boolean pexpireAt(String key, long millisecondsTimestamp) {
		return jedis.pexpireAt(key, millisecondsTimestamp) == 1;
	}

	public boolean persist(String key) {
		return jedis.persist(key) == 1;
	}

	public boolean exists(String key) {
		return jedis.exists(key);
	}

	public int listLen(String key) {
		return (int) jedis.llen(key);
	}

	public String leftPop(String key) {
		return jedis.lpop(key);
	}

	public String rightPop(String key) {
		return jedis.rpop(key);
	}

	public long leftPush(String key, String value) {
		return jedis.lpush(key, value);
	}

	public long rightPush(String key, String value) {
		return jedis.rpush(key, value);
	}

	public String listIndex(String key, int index) {
		return jedis.lindex(key, index);
	}

	public long listRemove(String key, long count, String value) {
		return jedis.lrem(key, count, value);
	}

	public long listInsert(String key, boolean before, String pivot, String value) {
		return jedis.linsert(key, before ? ListPosition.BEFORE : ListPosition.AFTER, pivot, value);
	}

	public String hashGet(String key, String field) {
		return jedis.hget(key, field);
	}

	/**
	 * The reply counts new fields only, so updating a field is a success too: any reply is true.
	 */
	public boolean hashSet(String key, String field, String value) {
		jedis.hset(key, field, value);
		return true;
	}

	public long hashDelete(String key, String field) {
		return jedis.hdel(key, field);
	}

	public boolean hashExists(String key, String field) {
		return jedis.hexists(key, field);
	}

	public String[] hashKeys(String key) {
		return jedis.hkeys(key).toArray(new String[0]);
	}
}
