package com.jalnoza.common;

import com.alibaba.fastjson2.JSON;

/**
 * Turns objects into JSON text and back, through fastjson2.
 */
public class JsonUtil {

	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

	/**
	 * A null string gives null.
	 */
	public static <T> T toObject(String string, Class<T> clazz) {
		return JSON.parseObject(string, clazz);
	}
}
