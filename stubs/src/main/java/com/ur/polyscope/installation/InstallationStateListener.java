// Stand-in for PolyScope's installation listener: told when an installation is loaded or modified.
package com.ur.polyscope.installation;

public interface InstallationStateListener {

    void installationLoaded(Installation installation);

    void installationModified();

    public static class Template implements InstallationStateListener {

        @Override
        public void installationLoaded(Installation installation) {
        }

        @Override
        public void installationModified() {
        }
    }
}
