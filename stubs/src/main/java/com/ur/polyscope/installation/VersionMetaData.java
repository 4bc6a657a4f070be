// Stand-in for PolyScope's installation version data: the versions it was created and last saved in.
package com.ur.polyscope.installation;

import com.ur.polyscope.version.urversion.URVersion;

public class VersionMetaData {

    private final URVersion createdInVersion;
    private final URVersion lastSavedInVersion;

    public VersionMetaData(URVersion createdInVersion, URVersion lastSavedInVersion) {
        this.createdInVersion = createdInVersion;
        this.lastSavedInVersion = lastSavedInVersion;
    }

    public URVersion getCreatedInVersion() {
        return createdInVersion;
    }

    public URVersion getLastSavedInVersion() {
        return lastSavedInVersion;
    }
}
