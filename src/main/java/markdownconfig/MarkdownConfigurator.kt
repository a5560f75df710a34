package markdownconfig

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.View
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.content.RichText

/**
 * Makes the links of rendered markdown report their clicks to a listener first; a link the
 * listener does not handle opens as a plain link does.
 */
class MarkdownConfigurator {
    fun interface LinkClickListener {
        fun onLinkClicked(url: String): Boolean
    }

    private var listener: LinkClickListener? = null

    fun setLinkClickListener(listener: LinkClickListener) {
        this.listener = listener
    }

    fun attach(renderer: HtmlAdapter<RichText>) {
        renderer.addSpanRenderer { _, text, _ ->
            SpannableStringBuilder(text).apply {
                getSpans(0, length, URLSpan::class.java).forEach { span ->
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    removeSpan(span)
                    setSpan(object : URLSpan(span.url) {
                        override fun onClick(widget: View) {
                            if (listener?.onLinkClicked(url) != true) super.onClick(widget)
                        }
                    }, start, end, 0)
                }
            }
        }
    }
}
