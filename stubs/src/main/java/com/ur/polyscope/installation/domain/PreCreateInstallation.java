// Stand-in for PolyScope's pre-create hook: called before a new installation is created.
package com.ur.polyscope.installation.domain;

public interface PreCreateInstallation {

    void preCreateInstallation();
}
