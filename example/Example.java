/*
 * Runs each library feature once and prints what it returns. It checks an annotated User, stores
 * and reads a value in the in-memory cache and then in Redis, publishes an event to a registered
 * handler, searches an array for a run, and retries a function whose first call fails.
 */
import com.jalnoza.common.MatchUtil;
import com.jalnoza.common.RetryUtil;
import com.jalnoza.common.cache.core.Cache;
import com.jalnoza.common.cache.core.RedisCache;
import com.jalnoza.common.cache.core.SimpleCache;
import com.jalnoza.common.check.CheckResult;
import com.jalnoza.common.check.SimpleChecker;
import com.jalnoza.common.check.annotation.NotBlank;
import com.jalnoza.common.check.annotation.Range;
import com.jalnoza.common.eventbus.EventBus;
import com.jalnoza.common.eventbus.EventHandler;
import com.jalnoza.common.eventbus.SimpleEventBus;
import com.jalnoza.qredis.QRedisPool;

/**
 * A caller's use of each part of the library, printing what it gives. Needs Redis on localhost,
 * port from REDIS_PORT (default 6379).
 */
public class Example {

	public static class User {
		@NotBlank
		public String name = "Ada";
		/**
		 * 200 lies outside the 0 to 150 range given here, so this field gives the failing item
		 * that the loop below prints.
		 */
		@Range(min = 0, max = 150, message = "age out of range")
		public Integer age = 200;
	}

	public static class Greeter {
		@EventHandler
		public void onGreeting(String name) {
			System.out.println("SimpleEventBus handler: hello " + name);
		}
	}

	public static void main(String[] args) throws Exception {
		CheckResult result = new SimpleChecker().check(new User());
		System.out.println("SimpleChecker success: " + result.isSuccess());
		for (CheckResult.CheckResultItem item : result.getItems()) {
			System.out.println("  " + item.getValue() + ": " + (item.isSuccess() ? "ok" : item.getMessage()));
		}

		Cache simpleCache = new SimpleCache();
		// A null expiry keeps the entry with no time limit. CacheContract's key "a" shows this: it
		// is still there after the sleep.
		simpleCache.set("greeting", "hello", null);
		System.out.println("SimpleCache get: " + simpleCache.get("greeting", String.class));

		String port = System.getenv("REDIS_PORT");
		// Integer.parseInt throws NumberFormatException if REDIS_PORT is set but is not a number.
		Cache redisCache = new RedisCache(new QRedisPool("localhost", port == null ? 6379 : Integer.parseInt(port)));
		redisCache.set("example:greeting", "hello", null);
		System.out.println("RedisCache get: " + redisCache.get("example:greeting", String.class));
		// Deleting the key keeps this run from leaving data behind in the Redis server.
		redisCache.delete("example:greeting");

		EventBus bus = new SimpleEventBus();
		bus.register(new Greeter());
		// The bus picks handlers by their parameter types. Greeter.onGreeting takes one String, so
		// it receives "world".
		bus.publish("world");

		// The run {3, 4} starts at index 2 of {1, 2, 3, 4}, so this prints 2.
		System.out.println("MatchUtil.indexOf: " + MatchUtil.indexOf(new Object[] { 1, 2, 3, 4 }, new Object[] { 3, 4 }));

		// A lambda can only capture effectively final locals, so the call count is kept in a
		// one-element array.
		int[] calls = { 0 };
		// Call 1 throws, and RetryUtil runs the function again. Call 2 returns "done after 2
		// calls", and that string becomes the answer.
		String answer = RetryUtil.execute(arg -> {
			if (++calls[0] == 1) {
				throw new IllegalStateException("first call fails");
			}
			return arg + " after " + calls[0] + " calls";
		}, "done", String.class, RetryUtil.defaultTryCount, 100);
		System.out.println("RetryUtil.execute: " + answer);
	}
}
