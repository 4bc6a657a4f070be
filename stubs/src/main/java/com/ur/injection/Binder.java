// Stand-in for PolyScope's injection binder: what a bundle's ServicesBinder declares, recorded for the host's injector.
package com.ur.injection;

import java.util.function.BiConsumer;

public interface Binder {

    <T> void bindClass(Class<T> type, Class<? extends T> impl);

    <T> void bindToExtensionPoint(Class<T> point, Class<? extends T> impl);

    /** Runs the action on every instance of the type that the injector creates. */
    <T> void whenCreated(Class<T> type, BiConsumer<T, Builder> action);
}
