// Stand-in for PolyScope's internal tool I/O service marker.
package com.ur.polyscope.io.tool;

public interface InternalToolIOService {
}
