// Stand-in for PolyScope's pin: one controller input or output with its default and user-defined names.
package com.ur.polyscope.viewfacade.pin;

public interface Pin<T> {

    boolean isInput();

    boolean isUnassigned();

    int getPin();

    String getShortName();

    boolean useDisplayNameOverDefaultName();

    String getDisplayName();

    String getName();

    String getDefaultName();

    String getDefinedName();

    void setName(String name);

    IOServiceType getValueType();

    String generateSetterScriptCode(String value);
}
