// Stand-in for PolyScope's conversion strategy base: a strategy for one component type.
package com.ur.polyscope.persistence;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;

public abstract class ConversionStrategyTemplate<T> implements InstallationComponentConversionStrategy<T> {

    protected ConversionStrategyTemplate(Class<T> type) {
    }
}
