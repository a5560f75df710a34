package com.zalvalin.projects.core.callback.state

import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.util.findView
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder

/**
 * Responsible for binding to UI models implementing [RichText] and displaying them with
 * HTML & Image formatting.
 *
 * @see [RichText]
 */
open class MarkdownViewHolder<UiModelType: RichText>(
    itemView: View,
    private val markdownRenderer: HtmlAdapter<RichText>,
    imageDownloader: ImageLoader,
    private val clickListener: (UiModelType.()->Unit)?
) :
    ItemViewHolder<UiModelType>(itemView) {

    /**
     * Looked up once per holder and reused across binds.
     */
    private val textView = findView<TextView>(ResourceIdConstants.markdownBody)
    private val container = findView<ViewGroup>(ResourceIdConstants.markdownContainer)

    init {
        // Without this, links and other clickable spans in the body do not react to taps.
        textView.movementMethod = ClickableSpanFinder
    }

    /**
     * Created per holder and tied to this textView, so loaded images are drawn into it. textView
     * is already set here because it is declared earlier.
     */
    private val htmlImageGetter: Html.ImageGetter =
        HtmlImageGetter(imageDownloader, textView)

    override fun bind(uiModel: UiModelType) {
        val formatted: Spanned = markdownRenderer.postRender(
            uiModel,
            uiModel.body,
            textView,
            htmlImageGetter
        )

        // The text is stored as spannable so its spans can be changed after it is set.
        textView.setText(formatted, TextView.BufferType.SPANNABLE)
        // Replaced on every bind so a recycled holder reports its current model. This makes the
        // container clickable even when clickListener is null.
        container.setOnClickListener { clickListener?.invoke(uiModel) }
    }
}
