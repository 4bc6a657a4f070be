/*
 * Connects continuous pulses to program script generation. As a preamble script, it looks up the
 * installation component and has it write one thread per configured pulse. It always reports that
 * it can generate script code.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import javax.inject.Inject;

public class ContinuousPulseProgramComponent implements ProgramComponent, PreambleScript {

	private InstallationComponentLookup installationLookupService;

	@Inject
	public ContinuousPulseProgramComponent(final InstallationComponentLookup installationLookupService) {
		this.installationLookupService = installationLookupService;
	}

	@Override
	public boolean canGenerateScriptCode() {
		return true;
	}

	@Override
	public void generatePreambleScript(final ScriptWriter writer,
			ScriptGeneratorLookup scriptGeneratorLookup) {
		// The component is fetched on every generation, so the script reflects the pulses stored
		// at that moment.
		final ContinuousPulseInstallationComponent installationComponent = installationLookupService.getComponent(ContinuousPulseInstallationComponent.class);
		installationComponent.generateScript(writer);
	}

	@Override
	public Class<? extends ProgramComponent> getType() {
		return ContinuousPulseProgramComponent.class;
	}
}
