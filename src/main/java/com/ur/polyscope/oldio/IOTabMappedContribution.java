/*
 * Registers IOTab as a card panel contribution by mapping the IOTab class to itself; each call
 * builds a new map.
 */
package com.ur.polyscope.oldio;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;

import java.util.HashMap;
import java.util.Map;

public class IOTabMappedContribution implements CardPanelMappedContribution {
    @Override
    public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution() {
        return new HashMap<Class<? extends CardPanel>, Class<? extends CardPanel>>() {{
            put(IOTab.class, IOTab.class);
        }};
    }
}
