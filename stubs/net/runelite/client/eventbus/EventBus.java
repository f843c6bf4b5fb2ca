// Stand-in for the host client's event bus: hands each posted event to the @Subscribe methods
// that take its type, in the order they were registered.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus
{
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object object)
    {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
        {
            for (Method method : type.getDeclaredMethods())
            {
                // Methods with another parameter count are skipped silently; RuneLite's EventBus
                // rejects them with an exception.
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
        subscribers.removeIf(subscriber -> subscriber.object == object);
    }

    public void post(Object event)
    {
        for (Subscriber subscriber : subscribers)
        {
            // Matches any subtype of the parameter type; RuneLite's EventBus dispatches on the
            // event's exact class and orders handlers by priority.
            if (!subscriber.method.getParameterTypes()[0].isInstance(event))
            {
                continue;
            }
            try
            {
                subscriber.method.invoke(subscriber.object, event);
            }
            catch (InvocationTargetException e)
            {
                log.warn("{} failed on {}", subscriber.method, event.getClass().getSimpleName(), e.getCause());
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    public boolean isRegistered(Object object)
    {
        return subscribers.stream().anyMatch(subscriber -> subscriber.object == object);
    }

    private static final class Subscriber
    {
        private final Object object;
        private final Method method;

        private Subscriber(Object object, Method method)
        {
            this.object = object;
            this.method = method;
        }
    }
}
