// Stand-in for PolyScope's view texts: the strings of the host's own screens that this bundle shows.
package com.ur.i18n;

public interface TextResource {

    String installationTabIoSetup();

    String Message();
}
