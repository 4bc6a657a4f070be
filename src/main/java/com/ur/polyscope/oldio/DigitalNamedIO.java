/*
 * A Swing panel with one label that shows a pin's name beside an on/off bullet icon, and flips
 * that state when the label is pressed. initialize stores the pin and resets the state. Every
 * change to selection or enablement then runs updateView, which picks one of four icons, refits
 * the font through the font factory, and truncates the name to the width left beside the icon.
 * Presses toggle the state and notify the registered listeners, but only while the panel is
 * enabled. Until a pin is given, updateView does nothing and the label keeps its placeholder text.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.iotab.PinName;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.viewfacade.resources.ViewfacadeImageResource;
import com.ur.swing.URFontFactory;
import com.ur.util.swing.HTML;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DigitalNamedIO extends JPanel {
  private static final String TRUNCATE_SUFFIX = "...";
  private static final Icon LOCKED_OUTPUT_ON = ViewfacadeImageResource.selectedGreyIO();
  private static final Icon LOCKED_OUTPUT_OFF = ViewfacadeImageResource.unselectedGreyIO();
  private static final Icon OUTPUT_ON = ViewfacadeImageResource.selectedIO();
  private static final Icon OUTPUT_OFF = ViewfacadeImageResource.unselectedIO();

  private final URFontFactory fontFactory;
  private final PinName name = new PinName();
  private JLabel label;
  private Pin<?> pin;
  /**
   * setEnabled and isEnabled are overridden to use this field instead of JPanel's own enabled
   * flag, which this class never changes.
   */
  private boolean ioPanelEnabled = true;
  private boolean selected = false;
  /**
   * Listeners are called in the order they were added, each with a null event; duplicates are
   * refused by addActionListener.
   */
  private final List<ActionListener> actionListeners = new ArrayList<ActionListener>();

  public DigitalNamedIO(URFontFactory fontFactory) {
    this.fontFactory = fontFactory;
    initComponents();
  }

  public void initialize(Pin<?> pin) {
    this.pin = pin;
    // Resetting the selection here also runs updateView, which gives the label its first real
    // rendering, since updateView skips all work while pin is null.
    setSelected(false);
  }

  public Pin<?> getPin() {
    return pin;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    updateView();
  }

  public void setNameForLabel(String name) {
    label.setName(name);
  }

  public void setBulletAtTheEnd(boolean doOrDoNot) {
    // true puts the bullet at the right edge with the text to its left; false puts the bullet at
    // the left with the text to its right.
    label.setHorizontalAlignment(doOrDoNot ? SwingConstants.RIGHT : SwingConstants.LEFT);
    label.setHorizontalTextPosition(doOrDoNot ? SwingConstants.LEFT : SwingConstants.RIGHT);
  }

  public void updateView() {
    // Without a pin there is no name to render, and createRenderedLabelText would dereference the
    // null pin.
    if (pin == null) return;
    // Enabled panels use the normal icons and disabled panels use the grey locked ones, so
    // selected plus disabled gives LOCKED_OUTPUT_ON.
    if (selected)
      label.setIcon(ioPanelEnabled ? OUTPUT_ON : LOCKED_OUTPUT_ON);
    else
      label.setIcon(ioPanelEnabled ? OUTPUT_OFF : LOCKED_OUTPUT_OFF);

    // The font is set before the text is built because truncate measures with the label's current
    // font; reversing the order would cut the text to fit the previous font.
    adjustLabelFontSize();

    label.setText("<html>" + createRenderedLabelText() + "</html>");
  }

  private String truncate(String s, javax.swing.JLabel label, String truncateSuffix, int maxWidthOfLabel) {
    int symbolsToCut;
    // A label that has not been laid out yet has width 0, so the text is returned whole and is cut
    // on a later updateView once the label has a size.
    if (label.getWidth() <= 0) {
      return s;
    }

    FontMetrics fontMetrics = label.getFontMetrics(label.getFont());
    while (fontMetrics.stringWidth(s) > maxWidthOfLabel) {
      // One suffix length is cut from the end, plus one more character when a suffix was already
      // added, so the old suffix is replaced rather than stacked: "ABCDEFG" becomes "ABCD...",
      // then "ABC...".
      symbolsToCut = (s.endsWith(truncateSuffix)) ? (truncateSuffix.length() + 1) : truncateSuffix.length();
      // When nothing would be left, only the suffix is returned, even if it is still wider than
      // the limit.
      if (s.length() - symbolsToCut <= 0) {
        return truncateSuffix;
      }
      s = s.substring(0, s.length() - symbolsToCut) + truncateSuffix;
    }
    return s;
  }

  private String createTruncatedLabelText() {
    return truncate(createLabelText(), label, TRUNCATE_SUFFIX, getMaxTextWidth());
  }

  private int getMaxTextWidth() {
    // Text width is the label width minus the icon width minus a 10 pixel gap, clamped at 0; a 150
    // pixel label with a 30 pixel icon leaves 110. The icon must already be set, as updateView
    // does before calling this.
    int maxWidth = label.getWidth() - label.getIcon().getIconWidth() - 10;
    return maxWidth > 0 ? maxWidth : 0;
  }

  private void adjustLabelFontSize() {
    int maxTextWidth = getMaxTextWidth();
    String userDefinedName = createLabelText();

    Font font = fontFactory.getBestFitFont(
      label,
      maxTextWidth,
      userDefinedName,
      new URFontFactory.Size[]{URFontFactory.Size.DEFAULT, URFontFactory.Size.SMALL,
        URFontFactory.Size.VERY_SMALL, URFontFactory.Size.TINY}
    );

    label.setFont(font);
  }

  public void toggle() {
    setSelected(!isSelected());
  }

  private String createRenderedLabelText() {
    // Inputs, and any pin while the panel is enabled, render black; outputs in a disabled panel
    // render grey and italic.
    if (pin.isInput() || ioPanelEnabled) {
      return HTML.fontColor("black", createTruncatedLabelText());
    } else {
      return HTML.italic(HTML.fontColor("gray", createTruncatedLabelText()));
    }
  }

  private String createLabelText() {
    return name.toLabel(pin);
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.ioPanelEnabled = enabled;
    updateView();
  }

  @Override
  public boolean isEnabled() {
    return this.ioPanelEnabled;
  }

  public void addActionListener(ActionListener actionListener) {
    if (!actionListeners.contains(actionListener)) {
      actionListeners.add(actionListener);
    }
  }

  private void initComponents() {
    setBorder(BorderFactory.createEmptyBorder());

    label = new JLabel();

    setOpaque(false);

    label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.DEFAULT, URFontFactory.Size.DEFAULT));
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setText("IO Name");
    // Preferred, minimum and maximum sizes all come from the same UIManager key, so the look and
    // feel fixes the label's size.
    label.setPreferredSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.setMinimumSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.setMaximumSize(UIManager.getDimension("DigitalNamedIO.dimensions"));

    label.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        labelMousePressed();
      }
    });

    add(label);
  }

  protected void labelMousePressed() {
    // A disabled panel ignores presses entirely. The state is toggled before listeners run, so
    // isSelected already returns the new value inside them.
    if (ioPanelEnabled) {
      toggle();
      for (ActionListener each : actionListeners) {
        each.actionPerformed(null);
      }
    }
  }

  public String getLabelText() {
    return label.getText();
  }

}
