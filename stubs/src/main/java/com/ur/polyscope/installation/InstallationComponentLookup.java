// Stand-in for PolyScope's installation component lookup: the current installation's component of a type.
package com.ur.polyscope.installation;

public interface InstallationComponentLookup {

    <T> T getComponent(Class<T> type);
}
