// Stand-in for PolyScope's card mapping extension: tells the host which card panel stands for which.
package com.ur.swing;

import java.util.Map;

public interface CardPanelMappedContribution {

    Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution();
}
