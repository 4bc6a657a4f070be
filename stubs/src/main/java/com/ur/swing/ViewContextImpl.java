// Stand-in for PolyScope's view context: gets texts from the injector and shares one font factory.
package com.ur.swing;

import com.ur.injection.Builder;
import com.ur.swing.help.HelpIdAssigner;

import javax.inject.Inject;

public class ViewContextImpl implements ViewContext {

    private final Builder builder;
    private final HelpIdAssigner helpIdAssigner;
    private final URFontFactory fontFactory = new URFontFactory();

    @Inject
    public ViewContextImpl(Builder builder, HelpIdAssigner helpIdAssigner) {
        this.builder = builder;
        this.helpIdAssigner = helpIdAssigner;
    }

    @Override
    public <T> T getTextResource(Class<T> type) {
        return builder.get(type);
    }

    @Override
    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    @Override
    public HelpIdAssigner getHelpIdAssigner() {
        return helpIdAssigner;
    }

    @Override
    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }

    @Override
    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }
}
