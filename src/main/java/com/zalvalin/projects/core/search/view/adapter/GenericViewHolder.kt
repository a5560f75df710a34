/*
 * Binds a base search item into a row with an icon and a title, adjusting the icon margin before
 * the shared base binding runs.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.search.items.SearchItemBase

class GenericViewHolder(
        itemView: View
) : BaseSearchResultViewHolder<SearchItemBase>(itemView) {
    private val icon: View = itemView.findViewById(R.id.icon)
    private val title: TextView = itemView.findViewById(R.id.title)

    override fun bind(uiModel: SearchItemBase) {
        // The margin depends on whether the item's subtitle is overridden.
        applyIconMargin(icon, uiModel.isSubtitleOverridden)
        super.bind(uiModel)

        title.text = uiModel.name
    }
}
