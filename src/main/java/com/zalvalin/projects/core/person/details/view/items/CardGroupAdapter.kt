/*
 * Supplies the private-note card rows. The adapter names the card-group layout and builds a
 * CardGroupViewHolder for each inflated view. It passes its renderer, image loader and both click
 * callbacks through unchanged, so every holder it creates shares the same instances.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.view.View
import app.fresco.controller.ImageLoader
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.person.details.map.PrivateNoteItem

class CardGroupAdapter(
        private val markdownRenderer: HtmlAdapter<RichText>,
        private val imageDownloader: ImageLoader,
        private val onCardClick: () -> Unit,
        private val onViewAllButtonClick: () -> Unit
) : SwipeableItemAdapter<PrivateNoteItem, CardGroupViewHolder>(null) {

    /**
     * The view inflated from this layout must contain the contents, card_contents and
     * view_all_button ids, because CardGroupViewHolder looks them up in its constructor.
     */
    override fun getLayoutRes() = R.layout.person_details_item_card_group

    override fun createViewHolder(itemView: View) = CardGroupViewHolder(
            itemView = itemView,
            imageDownloader = imageDownloader,
            markdownRenderer = markdownRenderer,
            onCardClick = onCardClick,
            onViewAllButtonClick = onViewAllButtonClick
    )

}
