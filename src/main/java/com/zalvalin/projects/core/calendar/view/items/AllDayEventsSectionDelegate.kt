/*
 * Adapter delegate for the horizontal strip of all-day events: it inflates the section layout and
 * builds a section holder that owns a nested list.
 */
package com.zalvalin.projects.core.calendar.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener as ItemEventListener
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem

// The section itself takes no listener; it is handed on to the nested event items.
class AllDayEventsSectionDelegate(
    private val listener: ItemEventListener<CalendarEventItem>
) : SwipeableItemAdapter<AllDayEventsContainer, AllDayEventsSectionViewHolder>(
    null
) {

    override fun getLayoutRes(): Int = LayoutIds.calendarAllDayEventsSection

    /**
     * Each new section holder gets the same listener, which its nested AllDayEventItemDelegate
     * uses for the individual event cards.
     */
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return AllDayEventsSectionViewHolder(itemView, listener)
    }

}
