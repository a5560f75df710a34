/*
 * Models a collapsible time-log section that lists a summary row, then each time log, then an
 * optional add-time-log entry, and shows the total logged time in its title. Assigning timeLogs
 * runs the block given to its delegate, which recomputes timeLogsDuration through sumDurations, so
 * the title total follows the list without a separate call. The locale is fixed at construction
 * and goes to both the summary row and the duration formatter. It also takes part in isTracked.
 */
package com.zalvalin.projects.core.detail.container

import android.content.res.Resources
import app.observable.Identifiable
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.time.TimeSummaryUiModel
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.task.detail2.AddTimeLogSpec
import com.zalvalin.projects.core.timelog.list.TimeLogUiModel
import com.zalvalin.projects.core.timelog.list.sumDurations
import com.zalvalin.projects.core.callback.state.CollapsibleUiModel
import com.zalvalin.projects.core.util.DateUtils
import java.util.Locale

class TimeLogsContainer(private val locale: Locale) : CollapsibleUiModel(
    containerType,
    StringIds.timeLogsTitle
) {

    var showAddTimeLog: Boolean by createSingleProperty(true)

    var timeLogs: List<TimeLogUiModel> by createCollectionProperty(emptyList()) {
        timeLogsDuration = timeLogs.sumDurations()
    }

    private var timeLogsDuration: Long by createSingleProperty(0L)

    override fun getChildCount() = timeLogs.size

    override fun hasChildren() = false

    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other)
                && other is TimeLogsContainer
                && showAddTimeLog == other.showAddTimeLog
                && isCollectionEqual(timeLogs, other.timeLogs)
                && locale == other.locale
    }

    /**
     * The summary row always comes first, even when the list is empty. A container with no logs
     * therefore still yields one child, or two when adding is shown.
     */
    override fun getChildItems(): List<Identifiable> =
        buildSummaryItems()
            .plus(
                timeLogItems
            ).withAddTimeLog()

    /**
     * The title gains the formatted total only when the base reports children. The total text is
     * built from the stored duration and the localized label, which is wrapped in parentheses.
     */
    override fun getTitle(resources: Resources): CharSequence =
        super.getTitle(resources).let { baseTitle ->
            if (hasNoChildren()) baseTitle
            else baseTitle.append(
                durationFormat(durationLabel(resources))
            )
        }

    private val timeLogItems
        get() = timeLogs as List<Identifiable>

    private fun buildSummaryItems() =
        listOf(TimeSummaryUiModel(timeLogs, locale))

    private fun List<Identifiable>.withAddTimeLog() =
        (this + addTimeLogItem).filterNotNull()

    private val addTimeLogItem
        get() = if (showAddTimeLog) AddTimeLogSpec.INSTANCE else null

    private fun CharSequence.append(timeText: String) =
        "$this $timeText"

    private fun durationLabel(resources: Resources): String =
        resources.getString(StringIds.timeLogsTotal).let { "($it)" }

    private fun durationFormat(labelText: String) =
        DateUtils.formatHoursMinutesLocalized(timeLogsDuration, labelText, locale)

    companion object {
        val containerType: Long = TaskSection.TIME_LOGS_CONTAINER.stableId()
    }

}
