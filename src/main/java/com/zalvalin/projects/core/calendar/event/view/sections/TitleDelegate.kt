/*
 * Plugs the event title row into the swipeable item adapter. It names calendar_event_title_item as
 * the layout, binds given item views into a TitleViewHolder, and uses each
 * CalendarEventHeaderUiModel's id as the item id, passing the given click listener to the base
 * adapter.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.databinding.CalendarEventTitleItemBinding
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventHeaderUiModel
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener

class TitleDelegate(
  clickListener: OnItemEventListener<CalendarEventHeaderUiModel>
) : SwipeableItemAdapter<CalendarEventHeaderUiModel, TitleViewHolder>(clickListener) {

  override fun getLayoutRes(): Int = R.layout.calendar_event_title_item

  override fun createViewHolder(itemView: View): TitleViewHolder {
    val binding = CalendarEventTitleItemBinding.bind(itemView)
    return TitleViewHolder(binding)
  }

  override fun getItemId(item: CalendarEventHeaderUiModel): Long = item.id
}
