/*
 * Shows an event's title and shows or hides a privacy indicator from the model's isPrivate flag.
 */
package com.zalvalin.projects.core.calendar.event.view.sections

import com.zalvalin.projects.core.databinding.CalendarEventTitleItemBinding
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventHeaderUiModel
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import app.ui.util.setVisibleState

class TitleViewHolder(
  private val binding: CalendarEventTitleItemBinding
) : ItemViewHolder<CalendarEventHeaderUiModel>(binding.root) {

  override fun bind(uiModel: CalendarEventHeaderUiModel) {
    binding.title.text = uiModel.title
    // Visibility is set on every bind, so a reused row does not keep the indicator from a previous
    // private event.
    binding.privacyIndicator.setVisibleState(uiModel.isPrivate)
  }
}
