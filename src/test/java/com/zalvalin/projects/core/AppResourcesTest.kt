/*
 * Starts an AppCompatActivity under Robolectric and checks that resources the code reaches through
 * id holder objects resolve. It covers formatted strings, plurals, theme attributes read with
 * ThemeUtils, and the emoji table and font that AssetEmojiSource reads from the bundled assets.
 */
package com.zalvalin.projects.core

import androidx.appcompat.app.AppCompatActivity
import app.emoji.asset.AssetEmojiSource
import app.ui.util.ThemeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    // AppCompatActivity refuses to start unless the manifest's app theme is an AppCompat theme.
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test fun formatsStringsAndPluralsThroughTheIdHolders() {
        // Both format arguments must appear in the text, which shows the id points at a string
        // with two placeholders.
        val text = activity.getString(StringIds.accountDisplayText, "Ann Lee", "acme")
        assertTrue(text, text.contains("Ann Lee") && text.contains("acme"))
        // a numeric id written in the code (0x7f110170) still names its string
        assertEquals("Cancel", activity.getString(app.upload.UploadStrings.errorStringId))
        // The quantity 5 picks the plural form and is also passed as its format argument, so the
        // text begins with "5 ".
        val minutes = activity.resources.getQuantityString(CommentResIds.minutes_ago, 5, 5)
        assertTrue(minutes, minutes.startsWith("5 "))
    }

    @Test fun appThemeDefinesTheAttributesTheCodeReads() {
        // A resolved value of 0 would mean the theme does not define the attribute.
        assertNotEquals(0, ThemeUtils.resolveAttrValue(activity.theme, app.ui.Attrs.accentColor))
        assertNotEquals(0, ThemeUtils.resolveAttrResourceId(activity.theme, ThemeAttrs.doneIcon))
        assertNotNull(ThemeUtils.loadFontFromAttr(activity, app.shared.ui.ThemeAttrs.snackbarTextFont))
    }

    @Test fun emojiSourceReadsTheBundledTableAndFont() {
        val source = AssetEmojiSource(activity.assets)
        // The lookup returns the emoji as a String, so the expected value is built from its code
        // point with Character.toChars.
        assertEquals(String(Character.toChars(0x1F642)), source.lookupCodePoints("slight_smile"))
        // An unknown shortcode yields null rather than an empty string.
        assertEquals(null, source.lookupCodePoints("no_such_shortcode"))
        assertNotNull(source.typeface())
    }
}
