/*
 * Holds user text as an observable model and turns it into display text according to its markup
 * type. The rendered string starts as a copy of raw and changes only through renderAndStore, so
 * HTML output and renderInto show the raw text until that has run.
 */
package com.zalvalin.projects.core.content

import android.text.Html
import android.text.Spanned
import android.widget.TextView
import app.markdown.render.MarkdownRenderer
import app.ui.html.HtmlAdapter
import app.observable.ObservableModel
import com.zalvalin.projects.core.util.renderMarkdownText
import com.zalvalin.projects.core.util.unescapeAndTrim

open class RichText(id: Long,
                    private val raw: String,
                    private val markupType: String? = null): ObservableModel(id) {

    var rendered: String by createSingleProperty(raw)
        private set

    /**
     * Equality for tracking also compares the rendered text, so storing a new render counts as a
     * change.
     */
    override fun isTracked(other: Any): Boolean {
        return other is RichText
                && id == other.id
                && raw == other.raw
                && rendered == other.rendered
    }

    open fun render(markdownRenderer: MarkdownRenderer<RichText>): CharSequence {
        // TEXT renders from raw via the markdown helper, HTML uses the stored rendered string, and
        // null or any other type returns raw unchanged.
        return when (markupType) {
            "TEXT" -> renderMarkdownText(markdownRenderer, this, raw)
            "HTML" -> unescapeAndTrim(rendered)
            else -> raw
        }
    }

    fun getRaw() = raw

    fun isBlankText() = raw.isBlank()

    fun renderInto(markdownRenderer: HtmlAdapter<RichText>, into: TextView, imageGetter: Html.ImageGetter?): Spanned {
        val spannable: Spanned = markdownRenderer.toSpanned(this, rendered, into, imageGetter)
        into.setText(spannable, TextView.BufferType.SPANNABLE)
        return spannable
    }

    fun renderAndStore(markdownRenderer: HtmlAdapter<RichText>) {
        rendered = markdownRenderer.toText(this, raw)
    }
}
