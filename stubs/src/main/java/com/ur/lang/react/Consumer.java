// Stand-in for PolyScope's stream consumer: receives each value of a Recipe.
package com.ur.lang.react;

public interface Consumer<T> {

    void accept(T t);
}
