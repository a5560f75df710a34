/*
 * Plugs the event dates row into the swipeable item adapter, binding calendar_event_dates_item
 * views into DatesViewHolder and using each RelativeTimeDetail's id as its item id.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.CalendarEventDatesItemBinding
import com.zalvalin.projects.core.calendar.event.detail.section.RelativeTimeDetail
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

/**
 * Passes null instead of a listener, so this section is built without a click listener.
 */
class DatesDelegate : SwipeableItemAdapter<RelativeTimeDetail, DatesViewHolder>(null) {

  override fun getLayoutRes(): Int = R.layout.calendar_event_dates_item

  override fun createViewHolder(itemView: View): DatesViewHolder {
    val binding = CalendarEventDatesItemBinding.bind(itemView)
    return DatesViewHolder(binding)
  }

  override fun getItemId(item: RelativeTimeDetail): Long = item.id
}
