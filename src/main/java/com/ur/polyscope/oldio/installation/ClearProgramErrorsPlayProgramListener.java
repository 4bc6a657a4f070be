/*
 * Before each program play, clears the installation errors, revalidates the installation tree and
 * clears the program's script error; the playing callback does nothing. The private injected
 * constructor registers the instance as a strong play listener.
 */
package com.ur.polyscope.oldio.installation;

import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.event.EventManager;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Clears installation and program errors when a program is prepared for play.
 */
public class ClearProgramErrorsPlayProgramListener implements PlayProgramListener {

    private final RobotInstallationLookupService installationLookupService;
    /**
     * Held as a provider, so the tree selector is fetched on each play rather than when this
     * listener is built.
     */
    private final Provider<InstallationTreeSelector> installationTreeSelector;

    @Inject
    private ClearProgramErrorsPlayProgramListener(
        EventManager eventManager,
        RobotInstallationLookupService installationLookupService,
        Provider<InstallationTreeSelector> installationTreeSelector
    ) {
        this.installationLookupService = installationLookupService;
        this.installationTreeSelector = installationTreeSelector;
        eventManager.addStrongListener(PlayProgramListener.class, this);
    }

    @Override public void preparingPlay(ProgramRootNode program) {
        clearProgramErrors(program);
    }

    @Override public void playing(ProgramRootNode program, ScriptWriter scriptWriter) {
        // empty
    }

    private void clearProgramErrors(ProgramRootNode program) {
        // The installation errors are cleared first, then the tree is revalidated, and last the
        // program's own script error is cleared.
        installationLookupService.clearErrors(null);
        installationTreeSelector.get().revalidateTree();
        program.clearScriptError();
    }

}
