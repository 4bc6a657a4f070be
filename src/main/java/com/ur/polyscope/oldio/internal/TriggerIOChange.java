/*
 * Handles dashboard messages matching "setio <arg>" by simulating a pulse on the named standard
 * digital input. It copies the latest robot state's digital inputs, then hands the IO action
 * service two synthetic robot states, first with that pin at 0 and then at 1. Other pin kinds, or
 * a name matching no pin, get an "unrecognized pin" reply.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.monitor.RobotState;
import com.ur.polyscope.pin.IOActionService;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;

import javax.inject.Inject;

public class TriggerIOChange implements DashBoardAction {

	private static final ScriptActionDefinitionParser setIO = new ScriptActionDefinitionParser("setio <arg>");
	private final IOService service;
	private IOActionService actionService;
	
	@Inject
	TriggerIOChange(IOService service, IOActionService actionService) {
		this.service = service;
		this.actionService = actionService;
	}
	
	@Override
	public boolean canHandleMessage(String message) {
		return setIO.isMatch(message);
	}

	@Override
	public String execute(String message) {
		final String ioName = setIO.getArgument(0, message);
		final Pin pin = service.getPinWithName(ioName);
		if(pin instanceof StandardIOPin){
			// Cloned so setting the pin's byte never alters the latest state itself; pin.getPin()
			// must be a valid index into this array.
			byte[] digitalInCopy = RobotState.getLatestRobotState().digitalIn.clone();
			digitalInCopy[pin.getPin()] = (byte) 0x00;
			actionService.updateRobotState(new RobotState(true) {
				{
					// Each state gets its own copy, since digitalInCopy is changed to 1
					// afterwards.
					digitalIn = digitalInCopy.clone();
				}
			});
			digitalInCopy[pin.getPin()] = (byte) 0x01;
			actionService.updateRobotState(new RobotState(true) {
				{
					digitalIn = digitalInCopy.clone();
				}
			});
			return "set " + ioName + "to hi and low.";
		} else {
			return "unrecognized pin " + ioName;	
		}	
	}
}
