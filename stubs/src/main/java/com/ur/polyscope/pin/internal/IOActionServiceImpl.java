// Stand-in for PolyScope's I/O action service: on a rising edge of a standard digital input, runs (logs) its action.
package com.ur.polyscope.pin.internal;

import com.ur.monitor.RobotState;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.IOActionService;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.logging.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IOActionServiceImpl implements IOActionService {

    private final IOService ioService;
    private byte[] lastDigitalIn = new byte[8];

    @Inject
    public IOActionServiceImpl(IOService ioService) {
        this.ioService = ioService;
    }

    @Override
    public synchronized void updateRobotState(RobotState state) {
        Pin<?>[] pins = ioService.getStandardDigitalInputPins();
        for (int i = 0; i < pins.length; i++) {
            PinAction action = ((InputActionPin) pins[i]).getIOPinAction();
            if (lastDigitalIn[i] == 0 && state.digitalIn[i] != 0 && action != DefaultInputPinAction.INPUT_PIN_ACTION_NONE) {
                Log.info("Input action " + action.getScriptName() + " on " + pins[i].getName());
            }
        }
        lastDigitalIn = state.digitalIn.clone();
    }
}
