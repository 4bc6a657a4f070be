/*
 * Exercises the IO screen, in which an accordion of buttons flips a panel of cards. A menu
 * contribution whose action is a ShowScreenActionImpl adds a card plus a button, and the button's
 * presence follows the action's enabled flag. Any other action is refused and an error is logged.
 * showIOScreen runs before each test and caches the tab, its navigation accordion and its card
 * panel, which buttonTexts and button then read.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.baseview.BaseAccordionView;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.modbus.ModbusIOTab;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

import org.junit.Before;
import org.junit.Test;

public class IOScreenTest extends PolyScopeHost {

    /**
     * An empty CardPanel subclass, so the card shown after a click can be recognised by its class.
     */
    public static class OtherBundleCard extends CardPanel {
    }

    private IOTab ioTab;
    private BaseAccordionView navigation;
    private FlippablePanel cards;

    @Before
    public void showIOScreen() {
        ioTab = (IOTab) polyScope.getIOScreen();
        // Index 0 takes the first accordion and the first flippable panel found in the tab.
        navigation = find(ioTab, BaseAccordionView.class, 0);
        cards = find(ioTab, FlippablePanel.class, 0);
    }

    @Test
    public void accordionFlipsBetweenRobotAndModbus() {
        assertEquals(List.of("Internal", "Robot", "External", "Modbus"), buttonTexts());
        assertTrue(cards.getCurrentCard() instanceof RobotIOTab);

        button("Modbus").doClick();
        assertTrue(cards.getCurrentCard() instanceof ModbusIOTab);

        button("Internal").doClick();
        assertTrue(cards.getCurrentCard() instanceof RobotIOTab);
    }

    @Test
    public void menuContributionAddsCardAndButtonThatFollowsTheEnabledProperty() {
        ShowScreenActionImpl action = new ShowScreenActionImpl(OtherBundleCard.class, null);
        action.putValue(Action.NAME, "Fieldbus");
        // The contribution names the "external" group, and its button is appended after Modbus.
        ioTab.addMenuItem(new MenuExtension.MenuContribution(action, "external"));

        assertEquals(List.of("Internal", "Robot", "External", "Modbus", "Fieldbus"), buttonTexts());
        button("Fieldbus").doClick();
        assertTrue(cards.getCurrentCard() instanceof OtherBundleCard);

        // Disabling the action removes the button, and because its card was showing, the panel
        // falls back to RobotIOTab. Enabling it again appends the button at the end once more.
        action.setEnabled(false);
        assertEquals(List.of("Internal", "Robot", "External", "Modbus"), buttonTexts());
        assertTrue(cards.getCurrentCard() instanceof RobotIOTab);

        action.setEnabled(true);
        assertEquals(List.of("Internal", "Robot", "External", "Modbus", "Fieldbus"), buttonTexts());
    }

    @Test
    public void menuContributionOtherThanShowScreenActionIsRefused() throws Exception {
        int cardCount = cards.getComponentCount();
        Action action = new AbstractAction("Other") {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        };
        ioTab.addMenuItem(new MenuExtension.MenuContribution(action, "internal"));

        // A refused contribution adds neither a card nor a button; only the error line appears in
        // the captured output.
        assertTrue(printed().contains("ERROR: IOTab MenuContributions must implement ShowScreenActionImpl"));
        assertEquals(cardCount, cards.getComponentCount());
        assertNull(button("Other"));
    }

    private List<String> buttonTexts() {
        List<String> result = new ArrayList<>();
        for (Component each : navigation.getComponents()) {
            // Every navigation child is cast to AbstractButton, so a non-button child would throw
            // ClassCastException.
            result.add(((AbstractButton) each).getText());
        }
        return result;
    }

    /**
     * Returns the first button whose text matches, or null, which the refusal test relies on.
     */
    private AbstractButton button(String text) {
        for (Component each : navigation.getComponents()) {
            if (text.equals(((AbstractButton) each).getText())) {
                return (AbstractButton) each;
            }
        }
        return null;
    }
}
