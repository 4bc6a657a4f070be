// Stand-in for PolyScope's reactive stream source: the host publishes values; subscribers get the latest at once.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Publisher<T> implements Recipe<T> {

    private final List<Consumer<? super T>> consumers = new CopyOnWriteArrayList<>();
    private volatile T last;

    public Publisher(T initial) {
        last = initial;
    }

    public void publish(T value) {
        last = value;
        for (Consumer<? super T> each : consumers) {
            each.accept(value);
        }
    }

    @Override
    public <R> Recipe<R> map(final Function<? super T, ? extends R> f) {
        final Publisher<R> result = new Publisher<R>(null);
        subscribe(value -> result.publish(f.call(value)));
        return result;
    }

    @Override
    public Recipe<T> distinctUntilChanged() {
        final Publisher<T> result = new Publisher<T>(null);
        subscribe(value -> {
            if (!Objects.equals(value, result.last)) {
                result.publish(value);
            }
        });
        return result;
    }

    @Override
    public Recipe<T> executeOnUIThread() {
        final Publisher<T> result = new Publisher<T>(null);
        subscribe(value -> {
            if (SwingUtilities.isEventDispatchThread()) {
                result.publish(value);
            } else {
                SwingUtilities.invokeLater(() -> result.publish(value));
            }
        });
        return result;
    }

    @Override
    public Subscription subscribe(final Consumer<? super T> consumer) {
        consumers.add(consumer);
        T current = last;
        if (current != null) {
            consumer.accept(current);
        }
        return () -> consumers.remove(consumer);
    }

    @Override
    public Provider<T> lastProvider() {
        return () -> last;
    }
}
