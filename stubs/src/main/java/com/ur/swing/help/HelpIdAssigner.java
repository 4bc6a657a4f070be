// Stand-in for PolyScope's help id assigner: links a component to a page of the help.
package com.ur.swing.help;

import javax.swing.JComponent;

public interface HelpIdAssigner {

    void assignHelpId(JComponent component, String helpId);
}
