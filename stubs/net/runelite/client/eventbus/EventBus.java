// Stand-in for the game client: hands each event to the @Subscribe methods whose parameter fits it.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import lombok.extern.slf4j.Slf4j;

@Slf4j
@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	/**
	 * A subscriber that throws is logged, and the others still get the event.
	 */
	public void post(Object event)
	{
		for (Object subscriber : List.copyOf(subscribers))
		{
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException | IllegalAccessException e)
					{
						log.warn("{}.{} failed: {}", subscriber.getClass().getSimpleName(), method.getName(),
							String.valueOf(e instanceof InvocationTargetException ? e.getCause() : e));
					}
				}
			}
		}
	}
}
