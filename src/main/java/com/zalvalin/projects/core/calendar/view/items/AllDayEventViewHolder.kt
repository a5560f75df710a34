/*
 * Fills an all-day event card from a CalendarEventItem: the title, an optional date-range line,
 * the getDateText result and a background colour.
 */
package com.zalvalin.projects.core.calendar.view.items

import androidx.core.content.res.ResourcesCompat
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.CalendarAllDayEventItemBinding
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import app.ui.util.setVisibleState

class AllDayEventViewHolder(
    private val binding: CalendarAllDayEventItemBinding
) : ItemViewHolder<CalendarEventItem>(binding.root) {

    /**
     * Resolved once per holder with the item's theme and reused on every bind for events that have
     * no colour.
     */
    private val defaultColor: Int = ResourcesCompat.getColor(
        resources,
        AppColors.defaultColorId,
        itemView.context.theme
    )

    override fun bind(uiModel: CalendarEventItem) {
        binding.title.text = uiModel.title
        val isMultiDay = uiModel.multiDay
        // Both views follow the same flag, so the range and its separator appear or hide together.
        binding.multiDay.setVisibleState(isMultiDay)
        binding.dotSeparator.setVisibleState(isMultiDay)
        if (isMultiDay) {
            // Only multi-day events set the range text; for the others the view is hidden, so text
            // left from a recycled card never shows.
            val (startText, endText) = uiModel.datesRange.toPair()
            binding.multiDay.text = resources.getString(
                StringIds.multiDayRangeFormat,
                startText,
                endText
            )
        }
        binding.attendees.text = uiModel.getDateText(resources)
        val color = uiModel.color ?: defaultColor
        binding.cardView.setCardBackgroundColor(color)
    }

}
