// Stand-in for PolyScope's view component: a Swing view of a domain component that reports modifications.
package com.ur.polyscope.application;

import javax.swing.JComponent;

public interface ViewComponent {

    JComponent asComponent();

    void setModifyListener(ModifyListener listener);

    void setDomain(DomainComponent domain);

    interface ModifyListener {

        void onModified(DomainComponent domain);
    }
}
