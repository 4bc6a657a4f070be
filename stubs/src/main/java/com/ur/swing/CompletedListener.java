// Stand-in for PolyScope's completed listener: told when an edit is finished and should be applied.
package com.ur.swing;

public interface CompletedListener {

    void requestApply();

    public static class Template implements CompletedListener {

        public void requestApply() {
        }
    }
}
