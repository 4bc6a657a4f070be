// Stand-in for PolyScope's settings: the language the screens are shown in.
package com.ur.view;

import java.util.Locale;

public class Settings {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
