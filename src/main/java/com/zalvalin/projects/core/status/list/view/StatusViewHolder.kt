/*
 * Binds one status row by filling in the author name, the formatted timestamp, the HTML-rendered
 * body with its embedded images, and a small avatar set from the user tag and text colour.
 */
package com.zalvalin.projects.core.status.list.view

import android.text.Html
import android.view.View
import android.widget.TextView
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.views.CircularImageView
import com.zalvalin.projects.core.status.compare.StatusItem
import com.zalvalin.projects.core.util.applyTruncation

class StatusViewHolder(
    itemView: View,
    private val markdownRenderer: HtmlAdapter<StatusItem>,
    imageDownloader: ImageLoader
) : ItemViewHolder<StatusItem>(itemView) {

    private val avatar = itemView.findViewById<CircularImageView>(R.id.avatar)
    private val authorName = itemView.findViewById<TextView>(R.id.author_name)
    private val dateLabel = itemView.findViewById<TextView>(R.id.date_label)
    private val statusText = itemView.findViewById<TextView>(R.id.status_text)

    /**
     * One getter per holder is tied to statusText, so images referenced in the HTML are fetched
     * through the image loader into this row's text view.
     */
    private val htmlImageGetter: Html.ImageGetter = HtmlImageGetter(imageDownloader, statusText)

    override fun bind(uiModel: StatusItem) {
        authorName.text = uiModel.userName
        dateLabel.text = uiModel.formatTimestamp(resources)
        val spannable = markdownRenderer.toSpanned(uiModel, uiModel.renderedBody, statusText, htmlImageGetter)

        // SPANNABLE stores the text as a Spannable, so its spans can still be changed after it is
        // set; truncation is applied only once the full text is in place.
        statusText.setText(spannable, TextView.BufferType.SPANNABLE)
        statusText.applyTruncation()
        avatar.setSmallImageURI(uiModel.userTag, uiModel.textColor)
    }
}
