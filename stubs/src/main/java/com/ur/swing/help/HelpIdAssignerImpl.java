// Stand-in for PolyScope's help id assigner: stores the help id as a client property of the component.
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssignerImpl implements HelpIdAssigner {

    @Override
    public void assignHelpId(JComponent component, String helpId) {
        component.putClientProperty("HelpId", helpId);
    }
}
