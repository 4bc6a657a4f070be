/*
 * Checks the package's TextResource as handed out by the host's ViewContext. It covers plain keys,
 * an enum-keyed text, and texts with filled placeholders; 10 is shown as "10.0" and 0.5 as "0.5".
 * A missing key comes back wrapped in exclamation marks, and contains() is tested for a present
 * and an absent key.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.swing.ViewContext;

import org.junit.Test;

public class TextsTest extends PolyScopeHost {

    @Test
    public void textsComeFromTheBundleWithPlaceholdersReplacedAndMissingKeysMarked() {
        TextResource texts = builder.get(ViewContext.class).getTextResource(TextResource.class);

        assertEquals("Robot", texts.robot());
        assertEquals("Voltage", texts.domain(AnalogDomain.VOLTAGE));
        assertEquals("The range [-5:5]V of analog input 1 no longer exists; the input now uses 0-10 V",
                texts.analogInputRangeRemoved("[-5:5]V", 1));
        assertEquals("The value must be between 0.5 V and 10.0 V", texts.valueOutOfRange(0.5, "V", 10));
        assertEquals("!noSuchKey!", texts.get("noSuchKey"));
        assertTrue(texts.contains("IOFilter_All"));
        assertFalse(texts.contains("noSuchKey"));
    }
}
