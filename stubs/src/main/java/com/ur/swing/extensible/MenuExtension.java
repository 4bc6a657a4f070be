// Stand-in for PolyScope's menu extension: creates one contribution (an action, a priority, a category).
package com.ur.swing.extensible;

import javax.swing.Action;

public interface MenuExtension {

    MenuContribution create();

    public static class MenuContribution {

        public final Action contribution;
        private final String category;
        private int priority;

        public MenuContribution(Action contribution, String category) {
            this.contribution = contribution;
            this.category = category;
        }

        public static MenuContribution locateAfter(int priority, MenuContribution contribution) {
            contribution.priority = priority;
            return contribution;
        }

        public String getCategory() {
            return category;
        }

        public int getPriority() {
            return priority;
        }
    }
}
