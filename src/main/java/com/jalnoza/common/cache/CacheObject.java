/*
 * Base class for objects that store themselves in a Cache under a random UUID key. At each save
 * the live time is turned into an absolute expiry, dispose deletes the key, and isSaved asks
 * whether the key is there. Equality is decided by the key alone.
 */
package com.jalnoza.common.cache;

import com.jalnoza.common.DateUtil;
import com.jalnoza.common.DateUtil.TimeSpan;
import com.jalnoza.common.cache.core.Cache;

import java.util.Date;
import java.util.UUID;

public abstract class CacheObject implements Cacheable {

	private Cache cache;
	private String cacheKey;
	/**
	 * A null live time makes save store the object with no expiry.
	 */
	private TimeSpan liveTime = new TimeSpan(1800000L);

	public CacheObject(Cache cache) {
		setCache(cache);
		setCacheKey(UUID.randomUUID().toString());
	}

	public CacheObject(Cache cache, TimeSpan timeSpan) {
		setCache(cache);
		setCacheKey(UUID.randomUUID().toString());
		setLiveTime(timeSpan);
	}

	public Cache getCache() {
		return cache;
	}

	protected void setCache(Cache cache) {
		this.cache = cache;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	protected void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public TimeSpan getLiveTime() {
		return liveTime;
	}

	protected void setLiveTime(TimeSpan liveTime) {
		this.liveTime = liveTime;
	}

	@Override
	public synchronized boolean save() {
		if (getCache() == null) {
			return false;
		}
		// The expiry is computed from the current time on every save, so saving again moves it
		// forward.
		return getCache().set(getCacheKey(), this, liveTime == null ? null : DateUtil.increase(new Date(), liveTime));
	}

	@Override
	public synchronized boolean dispose() {
		if (getCache() == null) {
			return false;
		}
		return getCache().delete(getCacheKey());
	}

	/**
	 * Throws NullPointerException when no cache is set, whereas save and dispose return false in
	 * that case. Any value stored under the key counts, even if its other fields differ.
	 */
	public synchronized boolean isSaved() {
		return getCache().exists(getCacheKey());
	}

	/**
	 * Two instances with the same cache key are equal whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CacheObject) {
			return this.getCacheKey().equals(((CacheObject) obj).getCacheKey());
		}
		return false;
	}

	/**
	 * Hashes the cache key, as equals compares it.
	 */
	@Override
	public int hashCode() {
		return getCacheKey().hashCode();
	}
}
