// Stand-in for PolyScope's subscription: ends the delivery of a stream's values to one consumer.
package com.ur.util.event;

public interface Subscription {

    Subscription NULL = () -> { };

    void dispose();
}
