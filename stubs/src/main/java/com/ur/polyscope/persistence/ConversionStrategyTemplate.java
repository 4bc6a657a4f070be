// Stand-in for PolyScope's conversion strategy base: knows the component type it converts.
package com.ur.polyscope.persistence;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;

public abstract class ConversionStrategyTemplate<T> implements InstallationComponentConversionStrategy<T> {

    private final Class<T> type;

    protected ConversionStrategyTemplate(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }
}
