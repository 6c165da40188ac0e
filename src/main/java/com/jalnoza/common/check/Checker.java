/*
 * Base type for checks that inspect any object and return a CheckResult.
 */
package com.jalnoza.common.check;

public abstract class Checker {

	/**
	 * check object.
	 */
	public abstract CheckResult check(Object object) throws Exception;
}
