// Stand-in for PolyScope's named-entity source: a holder of named things (pins, variables) tells the names it uses.
package com.ur.lang.naming;

import java.util.Collection;

public interface NamedEntitySource {

    /** The names of this source's entities that are of the given type. */
    Collection<String> getNames(Class<?> type);
}
