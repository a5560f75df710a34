/*
 * Adapter for swipeable activity rows: it inflates LayoutIds.activity_list_item, wraps each
 * inflated view in an ActivityListViewHolder through view binding, and passes item events to the
 * listener given at construction.
 */
package com.zalvalin.projects.core.activities.project.view.activitylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.databinding.ActivityListItemBinding

class ActivityListAdapter(clickListener: SwipeableItemAdapter.OnItemEventListener<ProductActivityUiModel>) :
    SwipeableItemAdapter<ProductActivityUiModel, ActivityListViewHolder>(clickListener) {
    override fun getLayoutRes(): Int = LayoutIds.activity_list_item

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // bind attaches the generated binding to the view that was already inflated instead of
        // inflating a new one.
        return ActivityListViewHolder(ActivityListItemBinding.bind(itemView))
    }

    override fun getItemId(item: ProductActivityUiModel): Long {
        return item.id
    }
}
