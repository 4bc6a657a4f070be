// Stand-in for PolyScope's accordion navigation: a column of section buttons, each followed by its element buttons.
package com.ur.swing.baseview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BaseAccordionView extends JPanel {

    private final Map<AbstractButton, List<AbstractButton>> sections = new HashMap<>();
    private String language;

    public BaseAccordionView() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void setLanguage(String language) {
        this.language = language;
        if (language != null) {
            setLocale(Locale.forLanguageTag(language));
        }
    }

    public AbstractButton addSection(Action header, Action... elements) {
        AbstractButton section = createButton(header, 0);
        sections.put(section, new ArrayList<>());
        add(section);
        for (Action element : elements) {
            addElementToSection(section, element);
        }
        refresh();
        return section;
    }

    public AbstractButton addElementToSection(AbstractButton section, Action action) {
        List<AbstractButton> elements = sections.get(section);
        if (elements == null) {
            throw new IllegalArgumentException("Not a section of this view: " + section);
        }
        Component last = elements.isEmpty() ? section : elements.get(elements.size() - 1);
        AbstractButton element = createButton(action, 20);
        add(element, getComponentZOrder(last) + 1);
        elements.add(element);
        refresh();
        return element;
    }

    public void removeElementFromSection(AbstractButton section, AbstractButton element) {
        List<AbstractButton> elements = sections.get(section);
        if (element == null || elements == null || !elements.remove(element)) {
            return;
        }
        remove(element);
        refresh();
    }

    private AbstractButton createButton(Action action, int indent) {
        JButton button = new JButton(action);
        button.setAlignmentX(Component.LEFT_ALIGNMENT);
        button.setHorizontalAlignment(JButton.LEFT);
        button.setMargin(new Insets(4, 4 + indent, 4, 4));
        button.setMaximumSize(new Dimension(Integer.MAX_VALUE, button.getPreferredSize().height));
        return button;
    }

    private void refresh() {
        revalidate();
        repaint();
    }
}
