// Stand-in for PolyScope's global event service: listeners registered by owner and type, notified by type.
package com.ur.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventNotificationService {

    private static final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private EventNotificationService() {
    }

    public static <T> void register(Object owner, Class<T> type, T listener) {
        registrations.add(new Registration(owner, type, listener));
    }

    public static void unregister(Object owner, Class<?> type) {
        registrations.removeIf(each -> each.owner == owner && each.type == type);
    }

    public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
        for (Registration each : registrations) {
            if (each.type == type) {
                strategy.notify(type.cast(each.listener));
            }
        }
    }

    /** Forgets every registration; the host calls it when it starts anew. */
    public static void clear() {
        registrations.clear();
    }

    private static final class Registration {
        private final Object owner;
        private final Class<?> type;
        private final Object listener;

        private Registration(Object owner, Class<?> type, Object listener) {
            this.owner = owner;
            this.type = type;
            this.listener = listener;
        }
    }
}
