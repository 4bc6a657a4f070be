// Stand-in for PolyScope's I/O reset before an installation is loaded: pins back to their defaults.
package com.ur.polyscope.pin.installation;

import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.pin.internal.IOServiceImpl;

import javax.inject.Inject;

public class ResetIOsOnPreLoadInstallation implements PreSetInstallation {

    private final IOServiceImpl ioService;

    @Inject
    public ResetIOsOnPreLoadInstallation(IOServiceImpl ioService) {
        this.ioService = ioService;
    }

    @Override
    public void preSetInstallation() {
        ioService.reset();
    }
}
