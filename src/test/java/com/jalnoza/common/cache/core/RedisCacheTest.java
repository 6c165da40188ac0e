package com.jalnoza.common.cache.core;

import com.jalnoza.qredis.QRedisPool;

/**
 * Runs against the Redis server on localhost, port from REDIS_PORT (default 6379).
 */
public class RedisCacheTest extends CacheContract {

	@Override
	protected Cache createCache() {
		return connect();
	}

	public static RedisCache connect() {
		String port = System.getenv("REDIS_PORT");
		return new RedisCache(new QRedisPool("localhost", port == null ? 6379 : Integer.parseInt(port)));
	}
}
