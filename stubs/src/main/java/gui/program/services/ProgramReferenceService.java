// Stand-in for PolyScope's program reference service: references to pins, by pin or by key.
package gui.program.services;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;

public interface ProgramReferenceService {

    PinReference getPinReference(String key);

    PinReference getPinReference(Pin<?> pin);
}
