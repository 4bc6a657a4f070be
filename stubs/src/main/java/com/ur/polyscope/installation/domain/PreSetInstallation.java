// Stand-in for PolyScope's pre-set hook: called before a loaded installation replaces the current one.
package com.ur.polyscope.installation.domain;

public interface PreSetInstallation {

    void preSetInstallation();
}
