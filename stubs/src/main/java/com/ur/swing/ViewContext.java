// Stand-in for PolyScope's view context: texts, fonts, help ids and widget builders for the screens.
package com.ur.swing;

import com.ur.swing.help.HelpIdAssigner;

public interface ViewContext {

    <T> T getTextResource(Class<T> type);

    URFontFactory getFontFactory();

    HelpIdAssigner getHelpIdAssigner();

    FormBuilder createFormBuilder();

    WidgetFactory createWidgetFactory();
}
