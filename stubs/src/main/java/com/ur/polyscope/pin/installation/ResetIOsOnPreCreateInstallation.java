// Stand-in for PolyScope's I/O reset on a new installation: pins back to their defaults.
package com.ur.polyscope.pin.installation;

import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.pin.internal.IOServiceImpl;

import javax.inject.Inject;

public class ResetIOsOnPreCreateInstallation implements PreCreateInstallation {

    private final IOServiceImpl ioService;

    @Inject
    public ResetIOsOnPreCreateInstallation(IOServiceImpl ioService) {
        this.ioService = ioService;
    }

    @Override
    public void preCreateInstallation() {
        ioService.reset();
    }
}
