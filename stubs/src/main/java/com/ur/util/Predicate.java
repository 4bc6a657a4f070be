// Stand-in for PolyScope's predicate: a test on one value, with negation, type and allow-all predicates.
package com.ur.util;

public interface Predicate<T> {

    boolean test(T t);

    class Not<T> implements Predicate<T> {
        private final Predicate<T> predicate;

        public Not(Predicate<T> predicate) {
            this.predicate = predicate;
        }

        @Override
        public boolean test(T t) {
            return !predicate.test(t);
        }
    }

    class ByType<T> implements Predicate<T> {
        private final Class<?> type;

        public ByType(Class<?> type) {
            this.type = type;
        }

        @Override
        public boolean test(T t) {
            return type.isInstance(t);
        }
    }

    class AllowAll<T> implements Predicate<T> {
        @Override
        public boolean test(T t) {
            return true;
        }
    }
}
