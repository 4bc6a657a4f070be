/*
 * Keeps at most one continuous pulse per pin in a hash map and turns them into script. Each stored
 * pulse becomes a numbered thread definition followed by a call that starts it. Storing a pulse
 * replaces any earlier one on the same pin, and lookup creates a default pulse on first use.
 * Thread numbering follows HashMap iteration order, not insertion order.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContinuousPulseInstallationComponent implements InstallationComponent, Iterable<ContinuousPulse> {

	private final Map<PinReference, ContinuousPulse> pinToContinuousPulseMap = new HashMap<PinReference, ContinuousPulse>();

	@Override
	public Class<?> getType() {
		return ContinuousPulseInstallationComponent.class;
	}

	public void setContinuousPulsePin(final DomainComponent domainComponent) {
		// The caller must pass a ContinuousPulse. An edit is stored as a new instance under the
		// same pin, replacing the old entry.
		final ContinuousPulse continuousPulse = (ContinuousPulse) domainComponent;
		pinToContinuousPulseMap.put(continuousPulse.getPinReference(), continuousPulse);
	}

	public boolean containsPinReference(final PinReference pin) {
		return pinToContinuousPulseMap.containsKey(pin);
	}

	/**
	 * Creates and stores a 500/500 ms default on first lookup, so later calls return that same
	 * instance.
	 */
	public DomainComponent getContinuousPulse(PinReference pin) {
		if (!pinToContinuousPulseMap.containsKey(pin)) {
			final ContinuousPulse pulse = new ContinuousPulse(pin);
			pinToContinuousPulseMap.put(pin, pulse);
		}
		return pinToContinuousPulseMap.get(pin);
	}
	
	/**
	 * Removal is keyed by pin, so whatever pulse is stored for that pin goes, even if it is a
	 * different instance.
	 */
	public void removeContinuousPulse(DomainComponent domainComponent) {
		final ContinuousPulse continuousPulse = (ContinuousPulse) domainComponent;
		removeContinuousPulse(continuousPulse.getPinReference());
	}
	
	public void removeContinuousPulse(final PinReference pinReference) {
		pinToContinuousPulseMap.remove(pinReference);
	}

	public void generateScript(final ScriptWriter writer) {
		// The counter keeps thread names distinct within one call: the first pulse gets suffix 0,
		// the second gets 1, and so on.
		int uniqueId = 0;
		for (final ContinuousPulse each : pinToContinuousPulseMap.values()) {
			writer.defineThread("ContinuousPulseInstallationComponent" + uniqueId);
			each.writeScript(writer);
			// Closes the thread definition; the loop's own end was already written by writeScript.
			writer.end();
			writer.runThread("continuousPulse" + uniqueId, "ContinuousPulseInstallationComponent" + uniqueId);
			uniqueId++;
		}

	}

	@Override
	public Iterator<ContinuousPulse> iterator() {
		return pinToContinuousPulseMap.values().iterator();
	}
}
