// Stand-in for PolyScope's event manager: listeners by type, fired by the host (play, new program, installation).
package com.ur.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class EventManager {

    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    public <T> void addStrongListener(Class<T> type, T listener) {
        listeners.add(new Object[]{type, listener});
    }

    public <T> void fire(Class<T> type, NotificationStrategy<T> strategy) {
        for (Object[] each : listeners) {
            if (each[0] == type) {
                strategy.notify(type.cast(each[1]));
            }
        }
    }
}
