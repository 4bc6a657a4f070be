// Stand-in for PolyScope's stream function: maps each value of a Recipe.
package com.ur.lang.react;

public interface Function<A, R> {

    R call(A a);
}
