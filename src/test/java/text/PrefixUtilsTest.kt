/*
 * Checks PrefixUtils under Robolectric: stripLeading drops the character only where it leads and
 * accepts null, and startsWith is false for an empty string.
 */
package text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefixUtilsTest {
    @Test fun stripsOnlyALeadingPrefix() {
        assertEquals("bob", PrefixUtils.stripLeading('@', "@bob"))
        // A trailing prefix character stays.
        assertEquals("bob@", PrefixUtils.stripLeading('@', "bob@"))
        assertEquals("", PrefixUtils.stripLeading('@', null))
        assertTrue(PrefixUtils.startsWith('#', "#tag"))
        assertFalse(PrefixUtils.startsWith('#', ""))
    }
}
