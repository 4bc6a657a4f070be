// Stand-in for PolyScope's reactive stream: a push stream of values that remembers its latest one.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import javax.inject.Provider;

public interface Recipe<T> {

    <R> Recipe<R> map(Function<? super T, ? extends R> f);

    Recipe<T> distinctUntilChanged();

    Recipe<T> executeOnUIThread();

    Subscription subscribe(Consumer<? super T> consumer);

    Provider<T> lastProvider();
}
