// Stand-in for PolyScope's naming service: tells whether a name is already used by an entity of a type.
package com.ur.lang.naming;

public interface NamingService {

    boolean isNameUsed(String name, Class<?> type);
}
