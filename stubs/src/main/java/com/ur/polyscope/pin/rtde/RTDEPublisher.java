// Stand-in for PolyScope's RTDE publisher: keeps the subscribers that RTDE data goes to.
package com.ur.polyscope.pin.rtde;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class RTDEPublisher implements RTDEAsyncListener {

    private final List<RTDESubscriber> subscribers = new ArrayList<>();

    public void addSubscribers(Collection<? extends RTDESubscriber> subscribers) {
        this.subscribers.addAll(subscribers);
    }

    public List<RTDESubscriber> getSubscribers() {
        return subscribers;
    }
}
