/*
 * Shows an event's attendees section, switching between the attendee profile view and a
 * no-attendees message depending on whether the model holds any attendees.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import com.zalvalin.projects.core.databinding.CalendarEventAttendeesBinding
import com.zalvalin.projects.core.calendar.event.detail.section.AttendeesDetail
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import app.ui.util.setVisibleState

class AttendeesViewHolder(
  private val binding: CalendarEventAttendeesBinding
) : ItemViewHolder<AttendeesDetail>(binding.root) {

  override fun bind(uiModel: AttendeesDetail) {
    // No attendees model counts as empty
    val isEmpty = uiModel.attendees?.isTotalEmpty ?: true
    // A null attendees model skips the fill and leaves old profile content in the view, but the
    // next line hides that view in that case.
    uiModel.attendees?.let(binding.attendees::showProfile)
    binding.attendees.setVisibleState(!isEmpty)
    binding.noAttendeesText.setVisibleState(isEmpty)
  }
}
