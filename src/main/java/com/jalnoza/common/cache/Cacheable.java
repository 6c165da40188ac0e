/*
 * The contract for objects that can store and remove themselves, each reporting success as a
 * boolean.
 */
package com.jalnoza.common.cache;

public interface Cacheable {
	boolean save();

	boolean dispose();
}
