/*
 * Tests what play does to loaded installations. It clears installation and script errors, and for
 * qualifying older installations it converts the analog input ranges, reporting changes as a robot
 * message and a low priority dialog. installation writes a minimal installation XML with the given
 * version attributes, range list and child elements into a temporary file.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.installation.RobotInstallationLookupService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayTest extends PolyScopeHost {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playClearsErrorsAndConvertsPre30AnalogRangesWarningOnce() throws Exception {
        // Loading this safety function child yields exactly one installation error, which play
        // must then clear.
        File old = installation("1.8", "1.8", "0,3,0,2", "<safetyFunction pin='digital_in[0]' function='Emergency stop'/>");
        polyScope.handle("load installation " + old);
        RobotInstallationLookupService lookup = builder.get(RobotInstallationLookupService.class);
        assertEquals(1, lookup.getErrors().size());
        clearPrinted();

        polyScope.handle("play");

        assertTrue(lookup.getErrors().isEmpty());
        assertTrue(printed().contains("Installation tree revalidated"));
        assertTrue(printed().contains("Program script errors cleared"));
        // Ranges loaded as 0,3,0,2 become 1,1,1,0. The messages name inputs 0, 1 and 2, and input
        // 3 changes without a message line.
        assertArrayEquals(new int[]{1, 1, 1, 0}, io().getAnalogInputRange());
        assertTrue(printed().contains("Robot message: The 0-5 V range of the controller box analog input 0 now maps to 0-10 V"));
        assertTrue(printed().contains("MESSAGE dialog, LOW priority: Message: Analog input ranges were changed for this version "
                + "The 0-5 V range of the controller box analog input 0 now maps to 0-10 V The range [-10:10]V of analog input 1 no longer exists; the input now uses 0-10 V "
                + "The 0-5 V range of the tool analog input 2 now maps to 0-10 V"));

        // A second play of the same program shows no dialog; after "new program", or after the
        // installation is loaded again, the dialog appears again.
        clearPrinted();
        polyScope.handle("play");
        assertFalse(printed().contains("dialog"));

        polyScope.handle("new program");
        polyScope.handle("play");
        assertTrue(printed().contains("dialog"));

        polyScope.handle("load installation " + old);
        clearPrinted();
        polyScope.handle("play");
        assertTrue(printed().contains("dialog"));
    }

    @Test
    public void conversionWithNothingToReportRunsOnlyOnce() throws Exception {
        // Ranges 2,2,1,2 also end as 1,1,1,0 without any dialog, and a second play leaves them
        // unchanged.
        polyScope.handle("load installation " + installation("1.8", "1.8", "2,2,1,2", ""));
        polyScope.handle("play");
        assertArrayEquals(new int[]{1, 1, 1, 0}, io().getAnalogInputRange());

        polyScope.handle("play");
        assertArrayEquals(new int[]{1, 1, 1, 0}, io().getAnalogInputRange());
        assertFalse(printed().contains("dialog"));
    }

    @Test
    public void installationsSavedIn30OrLaterOrOfAnInternalVersionAreNotConverted() throws Exception {
        // Three installations keep 1,3,0,2: one created in 1.8 but last saved in 3.2, one from
        // 5.0, and one with version 0.1, which the test name calls internal.
        for (File each : new File[]{installation("1.8", "3.2", "1,3,0,2", ""), installation("5.0", "5.0", "1,3,0,2", ""),
                installation("0.1", "0.1", "1,3,0,2", "")}) {
            polyScope.handle("load installation " + each);
            polyScope.handle("play");
            assertArrayEquals(new int[]{1, 3, 0, 2}, io().getAnalogInputRange());
        }
        assertFalse(printed().contains("dialog"));
    }

    private File installation(String createdIn, String lastSavedIn, String ranges, String children) throws Exception {
        File file = folder.newFile();
        // Values are inserted into single-quoted attributes without escaping, so callers must pass
        // values without quotes.
        Files.writeString(file.toPath(), "<installation createdIn='" + createdIn + "' lastSavedIn='" + lastSavedIn
                + "' analogInputRanges='" + ranges + "' immi='false'>" + children + "</installation>");
        return file;
    }
}
