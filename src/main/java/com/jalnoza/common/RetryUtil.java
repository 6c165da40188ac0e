/*
 * Both execute forms count attempts in tryIdx, stop at the first call that returns without
 * throwing, and rethrow the last exception once tryIdx reaches tryCount. The Execute forms use
 * defaultTryCount and defaultInterval. IAction is the callback for calls with no result and IFun
 * for calls that return one.
 */
package com.jalnoza.common;

/**
 * Runs an action again after a pause when it throws, up to a given number of tries.
 */
public class RetryUtil {

	public static final int defaultTryCount = 3;
	public static final int defaultInterval = 1000;// Millisecond

	public static <T> void execute(IAction<T> action, T arg, int tryCount, int interval) throws Exception {

		int tryIdx = 0;

		while (true) {
			try {
				tryIdx = tryIdx + 1;
				action.execute(arg);
				break;
			} catch (Exception ex) {
				// With tryCount 3 the action runs at most three times, with two sleeps between. A
				// tryCount of zero or less still allows exactly one try.
				if (tryIdx >= tryCount) {
					throw ex;
				} else {
					// An InterruptedException from the sleep leaves the method at once instead of
					// being retried.
					Thread.sleep(interval);
				}
			}
		}

	}

	public static <T> void Execute(IAction<T> action, T arg) throws Exception {
		RetryUtil.execute(action, arg, defaultTryCount, defaultInterval);
	}

	/**
	 * clazz is never read; it only fixes O at the call site.
	 */
	public static <T, O> O execute(IFun<T, O> fun, T arg, Class<O> clazz, int tryCount, int interval) throws Exception {

		int tryIdx = 0;
		O result = null;

		while (true) {
			try {
				tryIdx = tryIdx + 1;
				result = fun.execute(arg);
				break;
			} catch (Exception ex) {
				if (tryIdx >= tryCount) {
					throw ex;
				} else {
					Thread.sleep(interval);
				}
			}
		}
		return result;
	}

	public static <T, O> O Execute(IFun<T, O> fun, T arg, Class<O> clazz) throws Exception {
		return RetryUtil.execute(fun, arg, clazz, defaultTryCount, defaultInterval);
	}

	public interface IAction<T> {
		void execute(T arg) throws Exception;
	}

	public interface IFun<T, O> {
		O execute(T arg) throws Exception;
	}
}
