/*
 * Supplies the title-row layout for TitleItem rows and builds a MilestoneRowHolder for each one,
 * handing it the checkmark and privacy callbacks, while the row-click callback goes to the
 * SwipeableItemAdapter base.
 */
package com.zalvalin.projects.core.milestone.detail.view.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.milestone.detail.model.TitleItem

internal class MilestoneRowDelegate(
    private val onCheckMarkClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    onRowClick: (TitleItem) -> Unit
) : SwipeableItemAdapter<TitleItem, MilestoneRowHolder>(onRowClick) {

    override fun getLayoutRes() = ResourceIds2.milestoneTitleRow

    /**
     * Every holder gets the same two no-argument callbacks, so neither callback receives the row's
     * item.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return MilestoneRowHolder(
            itemView = itemView,
            onCheckMarkClick = onCheckMarkClick,
            onPrivacyClick = onPrivacyClick
        )
    }

}
