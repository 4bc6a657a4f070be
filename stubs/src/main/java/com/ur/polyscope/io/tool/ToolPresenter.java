// Stand-in for PolyScope's tool presenter: builds the tool view model from the latest tool settings and pins.
package com.ur.polyscope.io.tool;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.util.event.Subscription;

import javax.inject.Inject;

public class ToolPresenter {

    /** Rated current of the simulated tool's outputs, in mA. */
    private static final int MAXIMUM_CURRENT = 600;

    private final Recipe<ToolCommInfo> toolCommInfo;
    private final IOService ioService;
    private final DisablePinStrategy disablePinStrategy;
    private ToolIOStateView view;
    private Subscription subscription = Subscription.NULL;

    @Inject
    public ToolPresenter(@Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfo, IOService ioService, DisablePinStrategy disablePinStrategy) {
        this.toolCommInfo = toolCommInfo;
        this.ioService = ioService;
        this.disablePinStrategy = disablePinStrategy;
    }

    public void setView(ToolIOStateView view) {
        this.view = view;
    }

    public void startBackgroundMonitor() {
        subscription.dispose();
        subscription = toolCommInfo.executeOnUIThread().subscribe(info -> view.updateView(createViewModel(info)));
    }

    public void stopBackgroundMonitor() {
        subscription.dispose();
        subscription = Subscription.NULL;
    }

    private ToolIOStateViewModel createViewModel(ToolCommInfo info) {
        ToolIOStateViewModel result = new ToolIOStateViewModel();
        result.analogCommEnabled = info.isEnabled();
        result.analogCommModel.baudRate = String.valueOf(info.baudRate);
        result.analogCommModel.parity = info.parity;
        result.analogCommModel.stopBits = String.valueOf(info.stopBits);
        result.analogCommModel.rxIdleChars = String.valueOf(info.rxIdleChars);
        result.analogCommModel.txIdleChars = String.valueOf(info.txIdleChars);
        result.digitalOutputModel.pin0Enabled = isEnabled((ToolIOPin) ioService.getToolDigitalOutputPins()[0]);
        result.digitalOutputModel.pin1Enabled = isEnabled((ToolIOPin) ioService.getToolDigitalOutputPins()[1]);
        result.digitalOutputModel.maximumCurrent = MAXIMUM_CURRENT;
        byte[] domains = RobotState.getLatestRobotState().analogInputRange;
        result.analogInputModel.domainPin0 = AnalogDomain.byId(domains[2]);
        result.analogInputModel.domainPin1 = AnalogDomain.byId(domains[3]);
        return result;
    }

    private boolean isEnabled(ToolIOPin pin) {
        return !pin.isPoweredPin() && disablePinStrategy.isEnabled((ModifiablePin) pin);
    }
}
