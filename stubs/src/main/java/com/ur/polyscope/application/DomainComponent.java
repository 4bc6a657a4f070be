// Stand-in for PolyScope's domain component: a value object that a view edits.
package com.ur.polyscope.application;

public interface DomainComponent {

    boolean isEnabled();

    boolean isDefined();

    String asValue();
}
