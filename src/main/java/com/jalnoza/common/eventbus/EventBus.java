/*
 * Contract for an event bus: objects register and unregister, and publish dispatches argument
 * lists to them.
 */
package com.jalnoza.common.eventbus;

public abstract class EventBus {
	public abstract boolean register(Object obj) throws Exception;
	public abstract boolean unregister(Object obj) throws Exception;
	public abstract void publish(Object... args) throws Exception;
}
