/*
 * Serves search type rows with the generic icon and label layout, wrapping each view directly in a
 * VisibilityViewHolder, with no view binding, and forwarding clicks to the callback.
 */
package com.zalvalin.projects.core.search.view.adapter

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.VisibilityViewHolder
import com.zalvalin.projects.core.search.items.SelectableSearchType

class FallbackSearchAdapter(onItemClick: (item: SelectableSearchType) -> Unit
) : SwipeableItemAdapter<SelectableSearchType, VisibilityViewHolder<SelectableSearchType>>(onItemClick) {
    override fun getLayoutRes(): Int = R.layout.icon_label_link
    override fun createViewHolder(itemView: View): VisibilityViewHolder<SelectableSearchType> =
            VisibilityViewHolder(itemView)
}
