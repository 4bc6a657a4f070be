// Stand-in for PolyScope's bundle service: a bundle declares its bindings, then loads once the injector exists.
package com.ur.injection;

public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
