/*
 * Supplies the description row. It inflates the description layout and builds a
 * DescriptionViewHolder around each view, passing the shared renderer, image loader and
 * expandable-text wrapper. It reports each item's own id as the row id.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.view.View
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.person.details.map.DescriptionItem

class DescriptionItemAdapter(
        private val markdownRenderer: HtmlAdapter<RichText>,
        private val imageDownloader: ImageLoader,
        private val expandableTextDecorator: ExpandableTextViewWrapper
) : SwipeableItemAdapter<DescriptionItem, DescriptionViewHolder>(null) {

    /**
     * The root of this layout must be an ExpandableTextView, because DescriptionViewHolder casts
     * itemView to that type and the cast throws ClassCastException otherwise.
     */
    override fun getLayoutRes() = R.layout.person_details_item_description

    override fun createViewHolder(itemView: View) = DescriptionViewHolder(
            itemView = itemView,
            imageDownloader = imageDownloader,
            markdownRenderer = markdownRenderer,
            expandableTextDecorator = expandableTextDecorator
    )

    /**
     * The row id is taken straight from the item, so two description items with the same id get
     * the same row id.
     */
    override fun getItemId(item: DescriptionItem): Long = item.id

}
