/*
 * Binds one comments heading row: a title, an optional view-all button and an arrow that shows
 * collapsed or expanded state. The views and the theme background are looked up once in init. bind
 * then sets them again for each item the recycled holder shows.
 */
package com.zalvalin.projects.core.callback

import android.content.res.Resources
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.zalvalin.projects.core.util.resolveResourceId
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.util.findView

class CommentsViewHolder(itemView: View, private val onViewAllButtonClick: (CollapsibleListItem) -> Unit) : ItemViewHolder<CollapsibleListItem>(itemView) {

    private val viewAllText: TextView
    private val expandArrow: View
    private val viewAllButton: ImageButton
    private val theme: Resources.Theme
    private val highlightColor: Int

    init {
        viewAllText = findView(R.id.view_all_text)
        expandArrow = findView(R.id.expand_arrow)
        viewAllButton = findView(R.id.view_all_button)
        theme = itemView.context.theme
        // This is the value resolveResourceId returns for the selectableBackground attribute, and
        // bind passes it to theme.getDrawable as a drawable id.
        highlightColor = theme.resolveResourceId(R.attr.selectableBackground)
        // The arrow stays hidden until bind shows it for a collapsible item.
        expandArrow.setVisibleState(false)
    }

    private fun updateArrow(item: CollapsibleListItem) {
        expandArrow.setVisibleState(item.collapsible)
        if (!item.collapsible) {
            return
        }
        // A collapsed item gets 0 degrees and an expanded item gets 90, so the arrow turns a
        // quarter turn when the item expands.
        expandArrow.rotation = (if (item.collapsed) 0 else 90).toFloat()
    }

    override fun bind(uiModel: CollapsibleListItem) {
        // Only collapsible rows get the selectable background and become clickable. Other rows
        // lose both, which clears any state left over from an earlier item in this recycled
        // holder.
        itemView.background = if (uiModel.collapsible) theme.getDrawable(highlightColor) else null
        itemView.isClickable = uiModel.collapsible
        viewAllText.text = uiModel.getTitle(resources)
        viewAllButton.setVisibleState(uiModel.showViewAllButton)
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows and not one it showed before.
        viewAllButton.setOnClickListener { onViewAllButtonClick(uiModel) }
        updateArrow(uiModel)
    }

}
