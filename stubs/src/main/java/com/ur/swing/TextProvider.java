// Stand-in for PolyScope's text provider: hands out a current text on request.
package com.ur.swing;

public interface TextProvider {

    String getText();
}
