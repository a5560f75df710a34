/*
 * Supplies the global list's ProductActivityUiModel rows: each row uses the activity_list_item
 * layout, wraps its binding in a GlobalActivityViewHolder, and passes the constructor's listener
 * on to SwipeableItemAdapter.
 */
package com.zalvalin.projects.core.activities.global.view.activitylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.ActivityListItemBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel

class GlobalActivitiesAdapter(clickListener: SwipeableItemAdapter.OnItemEventListener<ProductActivityUiModel>)
    : SwipeableItemAdapter<ProductActivityUiModel, GlobalActivityViewHolder>(clickListener) {

    override fun getLayoutRes() = R.layout.activity_list_item

    override fun getItemId(item: ProductActivityUiModel) = item.id

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // Binds the given itemView rather than inflating one, so that view must already come from
        // activity_list_item.
        return GlobalActivityViewHolder(ActivityListItemBinding.bind(itemView))
    }
}
