/*
 * Plugs the attendees section into the swipeable item adapter. It names the layout to use, binds a
 * given item view into an AttendeesViewHolder, and uses each AttendeesDetail's id as its item id.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.CalendarEventAttendeesBinding
import com.zalvalin.projects.core.calendar.event.detail.section.AttendeesDetail
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener

class AttendeesDelegate(
  clickListener: OnItemEventListener<AttendeesDetail>
) : SwipeableItemAdapter<AttendeesDetail, AttendeesViewHolder>(clickListener) {

  override fun getLayoutRes(): Int = R.layout.calendar_event_attendees

  override fun createViewHolder(itemView: View): AttendeesViewHolder {
    // bind only attaches to a view that is already inflated, so itemView must come from
    // calendar_event_attendees or the binding cannot find its child views.
    val binding = CalendarEventAttendeesBinding.bind(itemView)
    return AttendeesViewHolder(binding)
  }

  override fun getItemId(item: AttendeesDetail): Long = item.id
}
