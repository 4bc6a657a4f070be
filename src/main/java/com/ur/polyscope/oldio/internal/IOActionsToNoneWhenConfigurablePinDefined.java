/*
 * Clears the actions of configurable digital pins just before an installation is saved, so each
 * assigned configurable input is stored with no input action and each assigned configurable output
 * with no output action. It runs as a pre-save installation listener registered by the bundle's
 * service binder, and reaches the pins through the IO service found via the injected component
 * lookup.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.view.polyscope.persistence.installation.PreSaveInstallationListener;

import javax.inject.Inject;

public class IOActionsToNoneWhenConfigurablePinDefined implements PreSaveInstallationListener {

    private InstallationComponentLookup componentLookup;

    @Inject
    IOActionsToNoneWhenConfigurablePinDefined(InstallationComponentLookup componentLookup) {
        this.componentLookup = componentLookup;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void saving(Installation installation) {
        // The IO service is looked up again on every save, so the pins read are whatever that
        // service holds at save time.
        Pin<?>[] configInputPins = componentLookup.getComponent(IOService.class).getConfigurableDigitalInputPins();
        for (Pin<?> pin : configInputPins) {
            // Pins that are not ConfigurableIOPin are skipped without error, and unassigned pins
            // keep whatever action they had; only assigned configurable pins are reset.
            if (pin instanceof ConfigurableIOPin && !pin.isUnassigned()) {
                ((ConfigurableIOPin) pin).setIOPinAction(DefaultInputPinAction.INPUT_PIN_ACTION_NONE);
            }
        }
        // Outputs get the same treatment as inputs, but with the output action setter and
        // OutputPinAction.NONE.
        Pin<?>[] configOutputPins = componentLookup.getComponent(IOService.class).getConfigurableDigitalOutputPins();
        for (Pin<?> pin : configOutputPins) {
            if (pin instanceof ConfigurableIOPin && !pin.isUnassigned()) {
                ((ConfigurableIOPin) pin).setOutputAction(OutputPinAction.NONE);
            }
        }
    }
}
