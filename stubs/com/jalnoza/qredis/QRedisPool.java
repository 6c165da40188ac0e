/*
 * Stand-in for the maker's com.jalnoza.qredis client, which can't be had: only what RedisCache
 * calls, handing on to Jedis.
 */
package com.jalnoza.qredis;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * Hands out connections to one Redis server, which serves as both master and slave.
 */
public class QRedisPool {

	private JedisPool pool;

	public QRedisPool(String host, int port) {
		if (host == null) {
			throw new NullPointerException("host");
		}
		pool = new JedisPool(host, port);
	}

	public QRedis getMasterRedis() throws QRedisException {
		try {
			return new QRedis(pool.getResource());
		} catch (JedisConnectionException ex) {
			throw new QRedisException(ex);
		}
	}

	public QRedis getSlaveRedis() throws QRedisException {
		return getMasterRedis();
	}
}
