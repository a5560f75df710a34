/*
 * Checks how RichText renders through a MarkdownRenderer: "TEXT" content is parsed as markdown
 * with styled spans, "HTML" content is unescaped and stripped to plain text, and content with no
 * type stays raw.
 */
package com.zalvalin.projects.core.content

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.widget.TextView
import app.markdown.render.MarkdownRenderer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RichTextTest {

    private val renderer = MarkdownRenderer<RichText>(false, false)

    @Test
    fun markdownTextIsShownStyled() {
        val text = RichText(1, "**Launch** plan", "TEXT")
        assertEquals("Launch plan", text.render(renderer).toString())

        // renderAndStore runs before renderInto, and the text shown in the TextView is what
        // renderInto returns.
        text.renderAndStore(renderer)
        val view = TextView(RuntimeEnvironment.getApplication())
        val shown = text.renderInto(renderer, view, null)

        assertEquals("Launch plan", view.text.toString())
        val bold = shown.getSpans(0, shown.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // The bold span runs from 0 to 6, which covers exactly "Launch" once the asterisks are
        // dropped.
        assertEquals(0 to 6, shown.getSpanStart(bold) to shown.getSpanEnd(bold))
    }

    @Test
    fun htmlIsUnescapedToPlainTextAndOtherTypesStayRaw() {
        // The tags and the trailing space both go, so "Hi there" is all that is left.
        assertEquals("Hi there", RichText(2, "&lt;b&gt;Hi&lt;/b&gt; there ", "HTML").render(renderer))
        assertEquals("**raw**", RichText(3, "**raw**").render(renderer))
    }
}
