/*
 * Plugs message rows into the swipeable item adapter. It supplies the row layout, wraps each
 * inflated view in a MessageViewHolder through view binding, and uses the model's id as the item
 * id. Item events go to the listener passed to the constructor.
 */
package com.zalvalin.projects.core.message.list.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.databinding.MessageListItemBinding
import com.zalvalin.projects.core.messages.model.MessageItemUiModel

class MessageItemDelegate(
    clickListener: SwipeableItemAdapter.OnItemEventListener<MessageItemUiModel>
) : SwipeableItemAdapter<MessageItemUiModel, MessageViewHolder>(clickListener) {
    override fun getLayoutRes(): Int = ResourceIds2.messageListItem

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return MessageViewHolder(MessageListItemBinding.bind(itemView))
    }

    override fun onBindViewHolder(
        viewHolder: MessageViewHolder,
        item: MessageItemUiModel,
        position: Int,
        isLast: Boolean
    ) {
        super.onBindViewHolder(viewHolder, item, position, isLast)
        // Passes isLast on, so the holder hides the divider under the last row only.
        viewHolder.setDividerVisible(isLast)
    }

    override fun getItemId(item: MessageItemUiModel): Long {
        return item.id
    }
}
