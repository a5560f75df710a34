/*
 * Fills the event dates row: it always sets the event time text, and adds an optional
 * relative-time label and dot separator that share one color resolved from the theme.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import com.zalvalin.projects.core.databinding.CalendarEventDatesItemBinding
import com.zalvalin.projects.core.calendar.event.detail.section.RelativeTimeDetail
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.util.getColorFromAttr
import app.ui.util.setVisibleState

class DatesViewHolder(
  private val binding: CalendarEventDatesItemBinding
) : ItemViewHolder<RelativeTimeDetail>(binding.root) {

  private fun resolveTheme() = itemView.context.theme

  override fun bind(uiModel: RelativeTimeDetail) {
    binding.apply {
      eventTime.text = uiModel.getEventDetail().getEventText(itemView.resources)
      val relativeTimeInfo = uiModel.createInfo(itemView.resources)
      // Label and dot follow the same flag, so they appear or disappear together; when they are
      // hidden, their old text and tint are left in place.
      eventRelativeTime.setVisibleState(relativeTimeInfo.showRelativeTime)
      dotSeparator.setVisibleState(relativeTimeInfo.showRelativeTime)

      if (relativeTimeInfo.showRelativeTime) {
        val correctColor = getColorFromAttr(resolveTheme(), relativeTimeInfo.color)
        eventRelativeTime.apply {
          text = relativeTimeInfo.value
          setTextColor(correctColor)
        }
        // mutate() gives this background its own drawable state, so the tint does not spread to
        // other views that share the same drawable.
        dotSeparator.background.mutate().setTint(correctColor)
      }
    }
  }
}
