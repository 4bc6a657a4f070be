/*
 * A pin output that toggles forever: it holds a pin reference plus high and low durations, and
 * writes a script loop that sets the pin true, waits the high time, sets it false and waits the
 * low time. Its fields are final, so a changed pulse is a new instance.
 */
package com.ur.polyscope.oldio.pulse;

import static com.ur.polyscope.valueobjects.Time.Unit.MILLI_SECONDS;
import static com.ur.polyscope.valueobjects.Time.Unit.SECONDS;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.viewfacade.pin.Pin;

class ContinuousPulse implements DomainComponent {

	private final PinReference pinReference;
	private final Time high;
	private final Time low;

	public ContinuousPulse(final PinReference pin) {
		// Defaults both phases to 500 ms, giving a 1 s period that is 0.5 s high and 0.5 s low.
		this(pin, Time.from(500, MILLI_SECONDS), Time.from(500, MILLI_SECONDS));
	}
	
	public ContinuousPulse(final PinReference pin, final Time high, final Time low) {
		this.pinReference = pin;
		this.high = high;
		this.low = low;
	}

	public PinReference getPinReference() {
		return pinReference;
	}

	public Time getHigh() {
		return high;
	}
	
	public Time getLow() {
		return low;
	}

	@Override
	public String toString() {
		// Durations print in seconds, so a 500 ms high time appears as "0.5s".
		return "{ContinuousPulse: " + "pin: " + pinReference.toString()
				+ ", highTime: " + high.getIn(SECONDS)
				+ "s , lowTime: " + low.getIn(SECONDS)
				+ "s}";
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isDefined() {
		return true;
	}

	/**
	 * The loop written here has no exit condition, so the caller must place it in its own thread,
	 * as the installation component does.
	 */
	public void writeScript(final ScriptWriter writer) {
		writer.whileTrue();
		// Dereferenced once and reused for both setter lines.
		final Pin pin = pinReference.dereference();
		writer.appendLine(pin.generateSetterScriptCode("True"));
		// Sleep takes seconds, so a 500 ms phase becomes 0.5.
		writer.sleep(getHigh().getIn(SECONDS));
		writer.appendLine(pin.generateSetterScriptCode("False"));
		writer.sleep(getLow().getIn(SECONDS));
		writer.end();
	}

	@Override
	public String asValue() {
		return "";
	}
}
