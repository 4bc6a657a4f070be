// Stand-in for PolyScope's tool I/O view: shows what the tool presenter computes.
package com.ur.polyscope.io.tool;

public interface ToolIOStateView {

    void updateView(ToolIOStateViewModel viewModel);
}
