// Stand-in for PolyScope's dashboard server action: handles the typed commands it recognises.
package com.ur.dashboardserver;

public interface DashBoardAction {

    boolean canHandleMessage(String message);

    String execute(String message);
}
