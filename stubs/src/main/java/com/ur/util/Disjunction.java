// Stand-in for PolyScope's disjunction: true when any of its filters is.
package com.ur.util;

import java.util.ArrayList;
import java.util.List;

public class Disjunction<T> implements Predicate<T> {

    private final List<Predicate<T>> filters = new ArrayList<>();

    public void addFilter(Predicate<T> predicate) {
        filters.add(predicate);
    }

    @Override
    public boolean test(T t) {
        for (Predicate<T> each : filters) {
            if (each.test(t)) {
                return true;
            }
        }
        return false;
    }
}
