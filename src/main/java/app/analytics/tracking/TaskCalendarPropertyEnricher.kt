package app.analytics.tracking

import app.calendar.view.defaults.CalendarEventView
import app.task.board.column.ColumnView

/**
 * Adds the current task pill and calendar size to the visitor properties.
 */
class TaskCalendarPropertyEnricher(
    private val tasksDefaultsInteractor: ColumnView,
    private val calendarDefaultsInteractor: CalendarEventView
) : ResultCallback {

    /**
     * Mutates the map in place; existing entries under these keys are overwritten.
     */
    override fun onResult(properties: MutableMap<String, Any?>) {
        enrichWithPills(properties)
        enrichWithCalendarStates(properties)
    }

    private fun enrichWithCalendarStates(properties: MutableMap<String, Any?>) {
        // Stored as a formatted label such as "{ state: collapsed }", not as the raw value.
        properties["size < Calendar"] =
            StateLabelFormatter.formatState(calendarDefaultsInteractor.getViewMode().value)
    }

    private fun enrichWithPills(properties: MutableMap<String, Any?>) {
        // The keys, spaces and "<" included, are used verbatim as property names.
        properties["active pill < All Tasks"] =
            StateLabelFormatter.formatPillName(tasksDefaultsInteractor.getName())
    }
}
