/*
 * Checks ArrayUtils number parsing. Surrounding spaces are trimmed. Null, a decimal read as an
 * int, or text such as hpa gives the default, and parseDouble falls back to 0.0.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void unparsableOrMissingTextGivesTheDefault() {
        assertEquals(12, ArrayUtils.parseInt(" 12 ", 0));
        assertEquals(-1, ArrayUtils.parseIntOrDefault("12.5", -1));
        assertEquals(-1, ArrayUtils.parseInt(null, -1));
        assertEquals(1.5f, ArrayUtils.parseFloat("1.5"), 0f);
        assertEquals(0.0, ArrayUtils.parseDouble("hpa"), 0.0);
    }
}
