/*
 * Adapter for the swipeable notification list. It supplies the row layout, wraps each inflated
 * view in a NotificationViewHolder through its view binding, and hands item events to the listener
 * passed to the base adapter.
 */
package com.zalvalin.projects.core.notification.view.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.binding.NotificationListItemBinding
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel

class NotificationAdapter(
    clickListener: SwipeableItemAdapter.OnItemEventListener<ProductNotificationUiModel>
) : SwipeableItemAdapter<ProductNotificationUiModel, NotificationViewHolder>(clickListener) {

    override fun getLayoutRes(): Int = LayoutIds.notificationListItem

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            NotificationListItemBinding.bind(itemView)
        )
    }

    /**
     * Each row's item id is the id of its notification model.
     */
    override fun getItemId(item: ProductNotificationUiModel): Long {
        return item.id
    }
}
