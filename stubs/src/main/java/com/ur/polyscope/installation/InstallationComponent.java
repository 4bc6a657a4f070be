// Stand-in for PolyScope's installation component: a part of the installation, found by its type.
package com.ur.polyscope.installation;

public interface InstallationComponent {

    Class<?> getType();
}
