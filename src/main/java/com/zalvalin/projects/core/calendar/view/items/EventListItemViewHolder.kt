/*
 * Binds a timed event row: a coloured indicator, the start and end times, the title and the
 * getDateText result. bind leaves the divider alone; EventListItemDelegate sets it separately
 * through setDividerVisible.
 */
package com.zalvalin.projects.core.calendar.view.items

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.CalendarEventListItemBinding
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import app.ui.util.setVisibleState

class EventListItemViewHolder(
    private val binding: CalendarEventListItemBinding
) : ItemViewHolder<CalendarEventItem>(binding.root) {

    /**
     * Fallback colour, resolved once per holder with the current theme, used when the event has no
     * colour.
     */
    private val defaultColor: Int = ResourcesCompat.getColor(
        resources,
        AppColors.defaultColorId,
        itemView.context.theme
    )

    override fun bind(uiModel: CalendarEventItem) {
        val color = uiModel.color ?: defaultColor
        // valueOf gives one colour for every view state, so the indicator tint stays the same on
        // press or focus.
        binding.indicator.setBackgroundTintList(
            ColorStateList.valueOf(color)
        )
        binding.startTime.text = uiModel.datesRange.startTimeText
        binding.endTime.text = uiModel.datesRange.endTimeText
        binding.title.text = uiModel.title
        binding.attendees.text = uiModel.getDateText(resources)
    }

    fun setDividerVisible(isVisible: Boolean) {
        binding.divider.setVisibleState(
            isVisible
        )
    }
}
