/*
 * Shared bind step for search result rows: after the parent holder's bind, a path TextView looked
 * up once by id is shown with the item's display text or hidden, based on the item's subtitle
 * flag. Subclasses call super.bind around their own fields and can move an icon's top margin
 * between two dimension resources.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.VisibilityViewHolder
import com.zalvalin.projects.core.search.items.SearchItemBase

abstract class BaseSearchResultViewHolder<T : SearchItemBase>(itemView: View) : VisibilityViewHolder<T>(itemView) {
    private val pathView: TextView = itemView.findViewById(R.id.path)

    override fun bind(uiModel: T) {
        super.bind(uiModel)
        bindPath(uiModel)
    }

    private fun bindPath(item: T) {
        // Both branches set visibility, so each bind replaces whatever state the previous bind
        // left.
        when {
            item.isSubtitleHidden -> {
                pathView.setVisibleState(true)
                pathView.text = item.displayText
            }
            else -> pathView.setVisibleState(false)
        }
    }

    protected fun applyIconMargin(icon: View, useAlternate: Boolean) {
        val resources = itemView.resources
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.iconTopMargin)
        val alternateMargin = resources.getDimensionPixelSize(R.dimen.iconTopMarginAlt)
        // The cast throws if the icon's parent does not give it margin layout parameters;
        // reassigning layoutParams below makes the icon lay out again with the new margin.
        val layoutParams = icon.layoutParams as MarginLayoutParams
        layoutParams.topMargin = when {
            useAlternate -> alternateMargin
            else -> defaultMargin
        }
        icon.layoutParams = layoutParams
    }
}
