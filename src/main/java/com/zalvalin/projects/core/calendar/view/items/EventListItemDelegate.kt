/*
 * Adapter delegate for timed event rows. It inflates the event list layout, creates
 * EventListItemViewHolder and, after the base binding, shows a divider under every row except the
 * last. The class is open, so subclasses may override these members.
 */
package com.zalvalin.projects.core.calendar.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener as ItemEventListener
import com.zalvalin.projects.core.databinding.CalendarEventListItemBinding
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem

open class EventListItemDelegate(
    listener: ItemEventListener<CalendarEventItem>
) :
    SwipeableItemAdapter<CalendarEventItem, EventListItemViewHolder>(listener) {

    override fun getLayoutRes(): Int = LayoutIds.calendarEventListItem

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return EventListItemViewHolder(
            CalendarEventListItemBinding.bind(itemView)
        )
    }

    override fun onBindViewHolder(
        viewHolder: EventListItemViewHolder,
        calendarEventUiModel: CalendarEventItem,
        position: Int,
        isLast: Boolean
    ) {
        // The base binding runs first. The divider is then set on every bind, because a recycled
        // holder may have been the last row before. With three rows, positions 0 and 1 show it and
        // position 2 hides it.
        super.onBindViewHolder(
            viewHolder,
            calendarEventUiModel,
            position,
            isLast
        )
        viewHolder.setDividerVisible(
            isVisible = !isLast
        )
    }

}
