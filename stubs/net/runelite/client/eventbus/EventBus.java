// Stand-in for the game client's event bus: delivers each posted event to the @Subscribe methods
// (inherited ones too) that take it; a subscriber's exception is logged and delivery goes on.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

@Singleton
public class EventBus
{
	private static final Logger log = Logger.getLogger(EventBus.class.getName());

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	private static class Subscriber
	{
		private final Object owner;
		private final Method method;

		private Subscriber(Object owner, Method method)
		{
			this.owner = owner;
			this.method = method;
		}
	}

	public void register(Object object)
	{
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(object, method));
				}
			}
		}
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(subscriber -> subscriber.owner == object);
	}

	public void post(Object event)
	{
		// Matches by isInstance, so a subscriber taking a supertype gets subclasses too;
		// RuneLite's bus picks subscribers by the event's exact class.
		for (Subscriber subscriber : subscribers)
		{
			// one unregistered while this event is delivered gets it no more
			if (!subscribers.contains(subscriber) || !subscriber.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.owner, event);
			}
			catch (InvocationTargetException e)
			{
				log.warning(subscriber.method + " failed: " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
