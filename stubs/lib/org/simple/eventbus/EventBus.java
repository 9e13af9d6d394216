package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidEventBus (not served by any registry): a post reaches, on the main thread,
 * each registered object's @Subscriber methods whose one parameter takes the event.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object subscriber : subscribers) {
                for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                    for (Method method : type.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(Subscriber.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.setAccessible(true);
                                method.invoke(subscriber, event);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
