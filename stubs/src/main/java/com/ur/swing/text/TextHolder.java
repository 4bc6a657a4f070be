// Stand-in for PolyScope's text holder: where a text picker reads and writes its text.
package com.ur.swing.text;

public interface TextHolder {

    String getText();

    void setText(String text);
}
