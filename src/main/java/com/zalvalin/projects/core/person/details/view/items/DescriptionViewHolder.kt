/*
 * Shows the description text inside an expandable text view. The constructor casts the row view
 * and links it with the shared wrapper's presenter. bind then renders the item's rich text into
 * the inner text view, using an image getter tied to that same text view.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.text.Html
import android.view.View
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextView
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.person.details.map.DescriptionItem

class DescriptionViewHolder(
        itemView: View,
        imageDownloader: ImageLoader,
        private val markdownRenderer: HtmlAdapter<RichText>,
        expandableTextDecorator: ExpandableTextViewWrapper
) : ItemViewHolder<DescriptionItem>(itemView) {

    /**
     * This cast fails at holder construction unless the inflated layout's root is an
     * ExpandableTextView.
     */
    private val expandableText = itemView as ExpandableTextView
    private val imageGetter: Html.ImageGetter = HtmlImageGetter(imageDownloader, expandableText.textView)

    init {
        // The view takes the wrapper's presenter, and the wrapper then points back at this view.
        // With one wrapper shared by all holders, the wrapper holds the view of the most recently
        // created holder.
        expandableText.presenter = expandableTextDecorator.presenter
        expandableTextDecorator.view = expandableText
    }

    /**
     * Only the text is re-rendered on bind; the presenter link made in init is left as it is.
     */
    override fun bind(uiModel: DescriptionItem) {
        uiModel.contents.renderInto(
                markdownRenderer = markdownRenderer,
                into = expandableText.textView,
                imageGetter = imageGetter
        )
    }

}
