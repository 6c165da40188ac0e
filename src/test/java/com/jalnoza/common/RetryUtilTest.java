/*
 * Checks that RetryUtil.execute runs the action again after it throws, and rethrows the last
 * failure once the try count is used up. It also checks that the returning form hands back the
 * first result that does not throw.
 */
package com.jalnoza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RetryUtilTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts counting at zero.
	 */
	private final AtomicInteger calls = new AtomicInteger();

	@Test
	public void actionRunsUntilItSucceeds() throws Exception {
		// With 3 tries, calls 1 and 2 throw and call 3 succeeds.
		RetryUtil.execute(arg -> {
			if (calls.incrementAndGet() < 3) {
				throw new IllegalStateException("fails");
			}
		}, "x", 3, 1);
		assertEquals(3, calls.get());
	}

	@Test
	public void lastFailureIsRethrownAfterTryCount() throws Exception {
		try {
			// Both of the 2 tries throw, so the second exception escapes and fail() is never
			// reached.
			RetryUtil.execute(arg -> {
				calls.incrementAndGet();
				throw new IllegalStateException("always");
			}, "x", 2, 1);
			fail();
		} catch (IllegalStateException ex) {
			assertEquals(2, calls.get());
		}
	}

	@Test
	public void funReturnsFirstResultThatDoesNotThrow() throws Exception {
		// Call 2 returns "v" + 2, which is "v2".
		String result = RetryUtil.execute(arg -> {
			if (calls.incrementAndGet() < 2) {
				throw new IllegalStateException("fails");
			}
			return arg + calls.get();
		}, "v", String.class, 3, 1);
		assertEquals("v2", result);
	}
}
