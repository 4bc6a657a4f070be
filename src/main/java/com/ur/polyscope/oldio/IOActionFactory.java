/*
 * Builds Swing actions that switch to the robot IO tab or the Modbus IO tab. Each action gets a
 * localized name from the view's text resource and an "InternalName" key. The flip manager is
 * handed to each action when it is created, so setFlipManager must be called before the create
 * methods.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.swing.FlipManager;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.ViewContext;
import com.ur.view.modbus.ModbusIOTab;

import javax.inject.Inject;
import javax.swing.Action;

class IOActionFactory {

  private FlipManager flipManager;
  private ViewContext view;

  @Inject
  public IOActionFactory(ViewContext view) {
    this.view = view;
  }

  public void setFlipManager(FlipManager flipManager) {
    this.flipManager = flipManager;
  }

  public Action createShowRobotIOAction() {
    Action result = new ShowScreenActionImpl(RobotIOTab.class, flipManager);
    result.putValue(Action.NAME, view.getTextResource(TextResource.class).robot());
    result.putValue("InternalName", RobotIOTab.SHOW_ROBOT_IO_TAB);
    return result;
  }

  public Action createShowModbusAction() {
    Action result = new ShowScreenActionImpl(ModbusIOTab.class,flipManager);
    result.putValue(Action.NAME, view.getTextResource(TextResource.class).modbus());
    // The name is built from the tab's simple class name, giving "showModbus.ModbusIOTab".
    result.putValue("InternalName", "showModbus." + ModbusIOTab.class.getSimpleName());
    return result;
  }
}
