package com.jalnoza.common.eventbus;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps registrations in insertion order; all public methods are synchronized on this instance.
 */
public class SimpleEventBus extends EventBus {
	private List<Object> registerObjects = new ArrayList<Object>();
	
	@Override
	public synchronized boolean register(Object obj) {
		if (obj == null) {
			throw new NullPointerException("register object is null");
		}
		// contains uses equals, so an object equal to a registered one is refused as a duplicate.
		if (registerObjects.contains(obj)) {
			return false;
		}
		registerObjects.add(obj);
		return true;
	}

	@Override
	public synchronized boolean unregister(Object obj) {
		if (obj == null) {
			throw new NullPointerException("unregister object is null");
		}
		if (!registerObjects.contains(obj)) {
			return false;
		}
		registerObjects.remove(obj);
		return true;
	}

	@Override
	public synchronized void publish(Object... args) {
		Class<?>[] argsClazz = getArgsClazz(args);
		// Every registered object's public methods are scanned on each publish, and all matching
		// handlers run. A copy is walked, so a handler may register or unregister objects.
		for (Object handler : new ArrayList<Object>(registerObjects)) {
			Class<?> clazz = handler.getClass();
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					EventHandler eventHandler = method.getAnnotation(EventHandler.class);
					// A handler matches only when its parameter count equals the argument count
					// and each non-null argument fits its parameter.
					if (isSameArgsClazz(argsClazz, method.getParameterTypes())) {
						invokeMethod(method, handler, eventHandler.mode(), args);
					}
				}
			}
		}
	}
	
	/**
	 * Exceptions thrown by a handler are swallowed in both modes and never reach the publisher.
	 */
	protected void invokeMethod(final Method method, final Object object, EventHandler.ExecuteMode mode, final Object... args) {
		if(mode == EventHandler.ExecuteMode.Sync) {
			try {
				method.invoke(object, args);
			} catch(Exception e) {
				
			}
		} else {
			// An Async handler runs outside the bus lock, so it may overlap with later publishes.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						method.invoke(object, args);
					} catch(Exception e) {
						
					}
				}
			}).start();
		}
	}

	protected Class<?>[] getArgsClazz(Object... args) {
		Class<?>[] argsClazz = new Class<?>[args.length];
		for (int index = 0; index < args.length; index++) {
			// a null argument has no class; it is left as null and matches any parameter type
			argsClazz[index] = args[index] == null ? null : args[index].getClass();
		}
		return argsClazz;
	}

	protected boolean isSameArgsClazz(Class<?>[] argsClazz, Class<?>[] paramClazz) {
		int length1 = argsClazz.length;
		int length2 = paramClazz.length;
		if (length1 != length2) {
			return false;
		}
		for (int index = 0; index < length1; index++) {
			// A primitive parameter is compared as its boxed type, since the argument classes are
			// boxed types such as Integer.
			Class<?> paramType = MethodType.methodType(paramClazz[index]).wrap().returnType();
			if (argsClazz[index] != null && !paramType.isAssignableFrom(argsClazz[index])) {
				return false;
			}
		}
		return true;
	}
}
