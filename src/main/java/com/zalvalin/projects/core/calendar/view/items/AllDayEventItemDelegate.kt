/*
 * Supplies the row layout and view holder for a single all-day calendar event. The listener goes
 * to the SwipeableItemAdapter base, and the nested list in AllDayEventsSectionViewHolder registers
 * this delegate for CalendarEventItem.
 */
package com.zalvalin.projects.core.calendar.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener as ItemEventListener
import com.zalvalin.projects.core.databinding.CalendarAllDayEventItemBinding
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem

class AllDayEventItemDelegate(
    listener: ItemEventListener<CalendarEventItem>
) : SwipeableItemAdapter<CalendarEventItem, AllDayEventViewHolder>(listener) {

    override fun getLayoutRes(): Int = LayoutIds.calendarAllDayEventItem

    /**
     * Binds the generated binding to the inflated row so the holder gets typed access to its child
     * views.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return AllDayEventViewHolder(
            CalendarAllDayEventItemBinding.bind(itemView)
        )
    }
}
