// Stand-in for PolyScope's persistence reader: walks nested XML elements and reads their attributes.
package com.ur.polyscope.persistence;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PersistReader {

    private Element current;
    private Node lastRead;

    public PersistReader(Element root) {
        current = root;
    }

    public boolean hasMoreNodes() {
        return nextChild() != null;
    }

    public void moveToChildNode() {
        current = nextChild();
        lastRead = null;
    }

    public String getStringAttribute(String name) {
        return current.getAttribute(name);
    }

    public double getDoubleAttribute(String name) {
        return Double.parseDouble(current.getAttribute(name));
    }

    public void moveToParentNode() {
        lastRead = current;
        current = (Element) current.getParentNode();
    }

    private Element nextChild() {
        Node node = lastRead == null ? current.getFirstChild() : lastRead.getNextSibling();
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
