// Stand-in for PolyScope's injection key: a class bound with it is injected where @Named(key) asks for its type.
package com.ur.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasKey {
    String value();
}
