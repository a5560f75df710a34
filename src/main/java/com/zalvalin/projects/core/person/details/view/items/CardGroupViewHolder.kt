/*
 * Shows one private note as a clickable card. The constructor looks up the views and wires link
 * handling and click listeners once; bind then only renders the note's rich text into the contents
 * view. Both callbacks take no arguments, so they carry no note data back to the caller.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.person.details.map.PrivateNoteItem
import com.zalvalin.projects.core.util.configureLinks
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder

class CardGroupViewHolder(
        itemView: View,
        imageDownloader: ImageLoader,
        private val markdownRenderer: HtmlAdapter<RichText>,
        private val onCardClick: () -> Unit,
        private val onViewAllButtonClick: () -> Unit
) : ItemViewHolder<PrivateNoteItem>(itemView) {

    private val contentsView: TextView = itemView.findViewById(R.id.contents)
    private val viewAllButton = itemView.findViewById<Button>(R.id.view_all_button)
    private val cardContentsView = itemView.findViewById<View>(R.id.card_contents)
    /**
     * Created once per holder with contentsView and reused on every bind, so rebinding does not
     * build a new image getter.
     */
    private val imageGetter = HtmlImageGetter(imageDownloader, contentsView)

    init {
        contentsView.configureLinks()
        // ClickableSpanFinder becomes the text view's movement method, which handles touches on
        // the link spans in the rendered text.
        contentsView.movementMethod = ClickableSpanFinder
        // Listeners are set in init rather than in bind because neither callback depends on the
        // bound item.
        cardContentsView.setOnClickListener { onCardClick.invoke() }
        viewAllButton.setOnClickListener { onViewAllButtonClick.invoke() }
    }

    /**
     * Rendering is delegated to the note's contents, which receive the shared renderer, the target
     * view and this holder's imageGetter. Nothing else in the row changes per item.
     */
    override fun bind(uiModel: PrivateNoteItem) {
        uiModel.contents.renderInto(
                markdownRenderer = markdownRenderer,
                into = contentsView,
                imageGetter = imageGetter
        )
    }

}
