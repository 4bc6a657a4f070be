// Stand-in for PolyScope's conjunction: true when every predicate is.
package com.ur.util;

public class Conjunction<T> implements Predicate<T> {

    private final Predicate<T>[] predicates;

    @SafeVarargs
    public Conjunction(Predicate<T>... predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean test(T t) {
        for (Predicate<T> each : predicates) {
            if (!each.test(t)) {
                return false;
            }
        }
        return true;
    }
}
