/*
 * Lets an object supply its Checker and run a check yielding a CheckResult.
 */
package com.jalnoza.common.check;

public interface Checkable {

	/**
	 * get checker.
	 */
	public abstract Checker getChecker() throws Exception;

	/**
	 * execute checker.
	 */
	public abstract CheckResult check() throws Exception;

}
