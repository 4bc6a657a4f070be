/*
 * Shows each OutputPinAction in a list by its long function name. The names for all values are
 * computed once, at construction, for the given text resource and I/O service type.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.internal.TextResource;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.swing.EnumListCellRenderer;

import java.util.HashMap;

public class OutputPinActionListCellRenderer extends EnumListCellRenderer<OutputPinAction> {

	public OutputPinActionListCellRenderer(final TextResource textResource, final IOServiceType type) {
		super(new HashMap<OutputPinAction, String>(){{
            for (OutputPinAction each : OutputPinAction.values()) {
                put(each, each.getLongFunctionName(textResource, type));
            }
        }});
	}
}
