// Stand-in for AndroidEventBus (not served by any registry): posts reach @Subscriber methods on the main thread.
package org.simple.eventbus;

import android.os.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;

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
                        // Matches on parameter type alone, whereas AndroidEventBus also requires
                        // the post's tag to equal the subscriber's tag.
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
