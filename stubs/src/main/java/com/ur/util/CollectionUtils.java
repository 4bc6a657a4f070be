// Stand-in for PolyScope's collection helpers: filtering that keeps the order.
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> List<T> filter(Collection<? extends T> items, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T each : items) {
            if (predicate.test(each)) {
                result.add(each);
            }
        }
        return result;
    }

    public static <T> List<T> filter(T[] items, Predicate<? super T> predicate) {
        return filter(Arrays.asList(items), predicate);
    }
}
