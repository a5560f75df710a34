/*
 * Groups time-log rows in two passes. First the rows are gathered into day sections keyed by start
 * time, each with its summed duration. Then those day sections are gathered into week sections
 * titled "start - end" that carry the total of their days. For example, logs of 60 and 30 minutes
 * on one day and 45 on another day of the same week give day sections of 90 and 45 and a single
 * week section of 135.
 */
package com.zalvalin.projects.core.timelog.list.presenter

import com.zalvalin.projects.core.dates.headers.DateGrouper
import com.zalvalin.projects.core.dates.headers.DateHeaderFormatter
import com.zalvalin.projects.core.common.view.grouped.ItemGroup
import com.zalvalin.projects.core.timelog.list.TimeLogDateSection
import com.zalvalin.projects.core.timelog.list.sumDurations
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.timelog.list.WeekSection
import com.zalvalin.projects.core.timelog.list.totalMinutes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeLogSectionBuilder(locale: Locale) {

    /**
     * The day header pattern uses the full weekday, the full month and the day number, in the
     * given locale.
     */
    private val dayCollector: DaySectionCollector = DaySectionCollector(SimpleDateFormat("EEEE, MMMM d", locale), locale)
    private val weekCollector: WeekSectionCollector = WeekSectionCollector(locale)

    /**
     * Order matters: the week pass reads each day section's date and minutesKey, so days must be
     * built first.
     */
    fun toSections(items: List<TimeLogUiModel>): List<ItemGroup<TimeLogDateSection<TimeLogUiModel>>> {
        val sections = dayCollector.groupBy(items)
        return weekCollector.groupItems(sections)
    }

    private class DaySectionCollector(dateFormat: DateFormat, private val locale: Locale) : DateHeaderFormatter<TimeLogUiModel, TimeLogDateSection<TimeLogUiModel>>(dateFormat) {

        override fun getItemDate(item: TimeLogUiModel): Date = item.startTime

        /**
         * The total comes from sumDurations over the rows gathered into that day.
         */
        private fun sumMinutes(list: MutableList<TimeLogUiModel>) : Long = list.sumDurations()

        /**
         * Takes the section's date from the first row, so items must not be empty; an empty list
         * throws IndexOutOfBoundsException.
         */
        override fun buildGroup(title: String, items: MutableList<TimeLogUiModel>): TimeLogDateSection<TimeLogUiModel>
                = TimeLogDateSection(getItemDate(items[0]), sumMinutes(items), locale, items)

    }

    class WeekSectionCollector(locale: Locale) : DateGrouper<TimeLogDateSection<TimeLogUiModel>>() {

        /**
         * Short month and day number, used for both ends of the week range.
         */
        private val weekFormat = SimpleDateFormat("MMM d", locale)

        override fun getDateForItem(item: TimeLogDateSection<TimeLogUiModel>): Date = item.date


        override fun createSection(week: DateGrouper.DateRange, items: MutableList<TimeLogDateSection<TimeLogUiModel>>): ItemGroup<TimeLogDateSection<TimeLogUiModel>> {

            val start = weekFormat.format(week.start)
            val end = weekFormat.format(week.end)

            // Joins the two formatted ends with " - " and passes the sum of the days' minutes to
            // WeekSection.
            return WeekSection(start + " - " + end, items.totalMinutes, items)
        }

    }

}
