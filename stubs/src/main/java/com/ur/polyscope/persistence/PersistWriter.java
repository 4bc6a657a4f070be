// Stand-in for PolyScope's persistence writer: builds nested XML elements with attributes.
package com.ur.polyscope.persistence;

import org.w3c.dom.Element;

public class PersistWriter {

    private Element current;

    public PersistWriter(Element root) {
        current = root;
    }

    public void startNode(String name) {
        Element child = current.getOwnerDocument().createElement(name);
        current.appendChild(child);
        current = child;
    }

    public void addAttribute(String name, String value) {
        current.setAttribute(name, value);
    }

    public void addAttribute(String name, double value) {
        current.setAttribute(name, String.valueOf(value));
    }

    public void endNode() {
        current = (Element) current.getParentNode();
    }
}
