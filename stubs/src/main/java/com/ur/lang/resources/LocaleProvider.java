// Stand-in for PolyScope's locale provider: the language the texts are shown in.
package com.ur.lang.resources;

import java.util.Locale;

public interface LocaleProvider {

    Locale getLocale();
}
