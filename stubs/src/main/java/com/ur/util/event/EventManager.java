// Stand-in for PolyScope's event manager: listeners by type, fired by the host (play, new program, installation).
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class EventManager {

    private final Map<Class<?>, List<Object>> listeners = new ConcurrentHashMap<>();

    public <T> void addStrongListener(Class<T> type, T listener) {
        listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public <T> void fire(Class<T> type, NotificationStrategy<T> strategy) {
        for (Object each : listeners.getOrDefault(type, List.of())) {
            strategy.notify(type.cast(each));
        }
    }
}
