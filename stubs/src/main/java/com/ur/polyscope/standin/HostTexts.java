// Stand-in for PolyScope's own texts (view, pin and IMMI resources) in plain English.
package com.ur.polyscope.standin;

public class HostTexts implements com.ur.i18n.TextResource, com.ur.polyscope.pin.internal.TextResource,
        com.ur.polyscope.immi.internal.TextResource {

    @Override
    public String installationTabIoSetup() {
        return "I/O Setup";
    }

    @Override
    public String Message() {
        return "Message";
    }

    @Override
    public String IMMI() {
        return "IMMI";
    }

    /** An action's name from its key: START_PROGRAM reads "Start program". */
    @Override
    public String get(String key) {
        String words = key.replace('_', ' ').toLowerCase();
        return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
