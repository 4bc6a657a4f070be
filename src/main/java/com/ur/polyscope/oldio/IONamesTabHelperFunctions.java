package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.Pin;

/**
 * This is a bunch of static helper methods for the IONamesTab.
 */
final class IONamesTabHelperFunctions {
  private IONamesTabHelperFunctions() {
    // Make sure this class cannot be instantiated.
  }

  static boolean isInputActionPin(Pin<?> value) {
    return value.isInput() && (value instanceof InputActionPin);
  }

  /**
   * True for a ConfigurableIOPin that is a safety output or a ToolIOPin that is a safety input;
   * any other pin gives false.
   */
  static boolean isAssignedConfigurableIOPin(Pin<?> value) {
    if (value instanceof ConfigurableIOPin) {
      return ((ConfigurableIOPin) value).isSafetyOutputPin();
    } else if (value instanceof ToolIOPin) {
      return ((ToolIOPin) value).isSafetyInputPin();
    }
    return false;
  }

  static boolean isInputActionPinWithAction(Pin<?> value) {
    boolean result = isInputActionPin(value);
    if (result) {
      PinAction action = ((InputActionPin) value).getIOPinAction();
      // A null action and the explicit NONE action both count as no action.
      result = action != null && action != DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    }
    return result;
  }

  static boolean isOutputActionPinWithAction(Pin<?> element) {
    // isOutputPin checks the type first, so the cast below cannot fail.
    boolean result = isOutputPin(element);
    if (result) {
      OutputActionPin actionPin = (OutputActionPin) element;
      OutputPinAction action = actionPin.getOutputAction();
      result = action != null && action != OutputPinAction.NONE;
    }
    return result;
  }

  private static boolean isOutputPin(Pin<?> element) {
    return (element instanceof OutputActionPin) && !element.isInput();
  }

  /**
   * Extended Output Options are allowed for:
   * 1. All Output pins, except assigned safety outputs
   * for example: standard- or configurable IOPin outputs (assigned to safeIOs via IO- Setup) will return false
   *
   * @param element the Pin to examine
   * @return true if Output Options for the indexed pin shall be enabled.
   */
  static boolean hasExtendedOptions(Pin<?> element) {
    // Configurable pins set as safety outputs are excluded even though they pass isOutputPin.
    if (element instanceof ConfigurableIOPin) {
      if (((ConfigurableIOPin) element).isSafetyOutputPin()) {
        return false;
      }
    }
    return isOutputPin(element);
  }
}
