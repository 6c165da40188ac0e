/*
 * Stand-in for the maker's com.jalnoza.qredis client, which can't be had: only what RedisCache
 * calls, handing on to Jedis.
 */
package com.jalnoza.qredis;

/**
 * Thrown when no connection to Redis can be had.
 */
public class QRedisException extends Exception {

	public QRedisException(Throwable cause) {
		super(cause);
	}
}
