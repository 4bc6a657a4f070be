// Stand-in for PolyScope's localization resource: the marker of a bundle's text resources.
package com.ur.swing.i18n;

public interface LocalizationResource {
}
