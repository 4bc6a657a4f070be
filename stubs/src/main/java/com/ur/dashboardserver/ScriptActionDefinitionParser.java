// Stand-in for PolyScope's dashboard command pattern: words that must match and <arg> places that take any word.
package com.ur.dashboardserver;

import java.util.ArrayList;
import java.util.List;

public class ScriptActionDefinitionParser {

    private static final String ARGUMENT = "<arg>";

    private final String[] definition;

    public ScriptActionDefinitionParser(String definition) {
        this.definition = definition.trim().split("\\s+");
    }

    public boolean isMatch(String message) {
        String[] words = message.trim().split("\\s+");
        if (words.length != definition.length) {
            return false;
        }
        for (int i = 0; i < words.length; i++) {
            if (!definition[i].equals(ARGUMENT) && !definition[i].equalsIgnoreCase(words[i])) {
                return false;
            }
        }
        return true;
    }

    public String getArgument(int index, String message) {
        String[] words = message.trim().split("\\s+");
        List<String> arguments = new ArrayList<>();
        for (int i = 0; i < definition.length && i < words.length; i++) {
            if (definition[i].equals(ARGUMENT)) {
                arguments.add(words[i]);
            }
        }
        return arguments.get(index);
    }
}
