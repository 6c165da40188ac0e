/*
 * Checks that publish calls the handler methods of registered objects whose parameter types match
 * the published arguments. It also checks that Async handlers run on another thread, that
 * registering an object twice is refused, that unregistering stops delivery, and that a handler
 * may register an object while a publish is under way.
 */
package com.jalnoza.common.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SimpleEventBusTest {

	public static class Listener {
		final List<String> received = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * The test waits on this latch, for up to 5 seconds, until the Async handler has run.
		 */
		final CountDownLatch asyncDone = new CountDownLatch(1);
		/**
		 * volatile makes the handler thread's write visible to the test thread.
		 */
		volatile Thread asyncThread;

		@EventHandler
		public void onTextAndNumber(String text, Integer number) {
			received.add(text + number);
		}

		/**
		 * An Integer argument does not reach this Long handler, so publishing ("a", 1) records
		 * nothing here.
		 */
		@EventHandler
		public void onLong(Long number) {
			received.add("long");
		}

		@EventHandler(mode = EventHandler.ExecuteMode.Async)
		public void onBuilder(StringBuilder builder) {
			asyncThread = Thread.currentThread();
			asyncDone.countDown();
		}
	}

	public static class Registrar {
		final SimpleEventBus bus;

		Registrar(SimpleEventBus bus) {
			this.bus = bus;
		}

		/**
		 * Registers the listener from inside a publish, so registering must work in the middle of
		 * delivery.
		 */
		@EventHandler
		public void onListener(Listener listener) {
			bus.register(listener);
		}
	}

	@Test
	public void handlersMayRegisterWhilePublishing() {
		SimpleEventBus bus = new SimpleEventBus();
		Listener listener = new Listener();
		assertTrue(bus.register(new Registrar(bus)));
		// The published listener is handed to Registrar, which registers it. That is why the
		// unregister below returns true.
		bus.publish(listener);
		assertTrue(bus.unregister(listener));
	}

	@Test
	public void publishReachesMatchingHandlersOfRegisteredObjects() throws Exception {
		SimpleEventBus bus = new SimpleEventBus();
		Listener listener = new Listener();
		assertTrue(bus.register(listener));
		// Registering the same object a second time returns false.
		assertFalse(bus.register(listener));

		bus.publish("a", 1);
		assertEquals(Collections.singletonList("a1"), listener.received);

		bus.publish(new StringBuilder());
		assertTrue(listener.asyncDone.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), listener.asyncThread);

		assertTrue(bus.unregister(listener));
		// After unregister, ("b", 2) reaches no handler and received stays ["a1"].
		bus.publish("b", 2);
		assertEquals(Collections.singletonList("a1"), listener.received);
	}
}
