// Stand-in for PolyScope's program reference service: a pin is referenced by its default name.
package gui.program.services;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;

import javax.inject.Inject;

public class ProgramReferenceServiceImpl implements ProgramReferenceService {

    private final IOService ioService;

    @Inject
    public ProgramReferenceServiceImpl(IOService ioService) {
        this.ioService = ioService;
    }

    @Override
    public PinReference getPinReference(String key) {
        return new PinReference(key, ioService);
    }

    @Override
    public PinReference getPinReference(Pin<?> pin) {
        return getPinReference(pin.getDefaultName());
    }
}
