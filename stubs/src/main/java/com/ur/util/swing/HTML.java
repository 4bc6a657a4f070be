// Stand-in for PolyScope's HTML helpers: wraps texts in plain HTML tags for Swing labels and dialogs.
package com.ur.util.swing;

public class HTML {

    public static String li(String text) {
        return "<li>" + text + "</li>";
    }

    public static String html(String text) {
        return "<html>" + text + "</html>";
    }

    public static String maxWidth(int width, String text) {
        return "<div style=\"width:" + width + "px\">" + text + "</div>";
    }

    public static String br() {
        return "<br>";
    }

    public static String unorderedList(String items) {
        return "<ul>" + items + "</ul>";
    }

    public static String fontColor(String color, String text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String italic(String text) {
        return "<i>" + text + "</i>";
    }
}
