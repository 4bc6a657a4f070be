package com.ur.polyscope.oldio.pulse;

import static com.ur.polyscope.valueobjects.Time.from;
import static com.ur.polyscope.valueobjects.Time.Unit.MILLI_SECONDS;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implementation of ConversionStrategy used to convert persisted ContinuousPulse nodes
 * to and from ContinuousPulse Domain Objects.
 */
public class ContinuousPulseConversionStrategy
		extends ConversionStrategyTemplate<ContinuousPulseInstallationComponent>
		implements InstallationComponentConversionStrategy<ContinuousPulseInstallationComponent> {

	private static final String CONTINUOUS_PULSE_CHILD = "continuousPulse";
	private static final String REFERENCED_NAME = "referencedName";
	private static final String HIGH_MS = "highMS";
	private static final String LOW_MS = "lowMS";
	private static final String CONTINUOUS_PULSE = "ContinuousPulse";

	private final ProgramReferenceService programReferenceService;

	@Inject
	public ContinuousPulseConversionStrategy(final ProgramReferenceService programReferenceService) {
		super(ContinuousPulseInstallationComponent.class);
		this.programReferenceService = programReferenceService;
	}

	/**
	 * Writes one continuousPulse child per pulse, holding the pin key and both durations.
	 * unmarshal reads back these same attribute names, so renaming one leaves saved data
	 * unreadable.
	 */
	@Override
	public void marshal(final ContinuousPulseInstallationComponent continuousPulseInstallationComponent,
			final PersistWriter persistWriter) {
		for (final ContinuousPulse each : continuousPulseInstallationComponent) {
			persistWriter.startNode(CONTINUOUS_PULSE_CHILD);
			persistWriter.addAttribute(REFERENCED_NAME, each.getPinReference().getKey());
			// Durations are stored in milliseconds rather than seconds, e.g. the 0.5 s default is
			// written as 500.
			persistWriter.addAttribute(HIGH_MS, each.getHigh().getIn(MILLI_SECONDS));
			persistWriter.addAttribute(LOW_MS, each.getLow().getIn(MILLI_SECONDS));
			persistWriter.endNode();
		}
	}

	/**
	 * Input with no child nodes yields an empty component.
	 */
	@Override
	public ContinuousPulseInstallationComponent unmarshal(final PersistReader persistReader) {
		final ContinuousPulseInstallationComponent result = new ContinuousPulseInstallationComponent();
		// Each child becomes one pulse. moveToParentNode must pair with every moveToChildNode, or
		// the next hasMoreNodes check runs at the wrong level.
		while (persistReader.hasMoreNodes()) {
			persistReader.moveToChildNode();
			final String pinReference = persistReader.getStringAttribute(REFERENCED_NAME);
			final double high = persistReader.getDoubleAttribute(HIGH_MS);
			final double low = persistReader.getDoubleAttribute(LOW_MS);
			final ContinuousPulse newPulse = new ContinuousPulse(
					programReferenceService.getPinReference(pinReference),
					from(high, MILLI_SECONDS),
					from(low, MILLI_SECONDS));
			// Pulses are keyed by pin, so if two nodes name the same pin only the later one is
			// kept.
			result.setContinuousPulsePin(newPulse);
			persistReader.moveToParentNode();
		}

		return result;
	}

	@Override
	public Map<String, Class<? extends ContinuousPulseInstallationComponent>> getClassAliases(final boolean forMarshalling) {
		return Collections.singletonMap(CONTINUOUS_PULSE, ContinuousPulseInstallationComponent.class);
	}

	@Override
	public Map<String, Class<? extends ContinuousPulseInstallationComponent>> getTypeAliases(final boolean forMarshalling) {
		return Collections.singletonMap(CONTINUOUS_PULSE, ContinuousPulseInstallationComponent.class);
	}
}
