// Stand-in for PolyScope's notification strategy: what to call on each registered listener.
package com.ur.util.event;

public interface NotificationStrategy<T> {

    void notify(T listener);
}
