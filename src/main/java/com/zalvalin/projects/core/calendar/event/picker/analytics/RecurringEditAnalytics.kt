/*
 * Logs which recurring-event option the user picked. onActionSelected stores whether an edit or a
 * delete is in progress, and each of the three ItemActionsView callbacks then sends the matching
 * edit or delete event name through trackEvent. onActionSelected must run before those callbacks,
 * or EDIT is assumed.
 */
package com.zalvalin.projects.core.calendar.event.picker.analytics

import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail.RecurringAction
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics

class RecurringEditAnalytics(tracker: EventLogger) : ScreenAnalytics(tracker),
        ItemActionsView {

    var selectedAction: RecurringAction = RecurringAction.EDIT

    override fun onActionSelected(action: RecurringAction) {
        selectedAction = action
    }

    /**
     * Picks one of the two names from selectedAction; for example, DELETE followed by hideActions
     * logs event_delete_recurring_all.
     */
    private fun trackRecurringEvent(editEvent: String, deleteEvent: String) {
        val event: String = when (selectedAction) {
            RecurringAction.EDIT -> editEvent
            RecurringAction.DELETE -> deleteEvent
        }
        trackEvent(event)
    }

    override fun showActions() {
        trackRecurringEvent("event_edit_recurring_one_event", "event_delete_recurring_one_event")
    }

    override fun hideActions() {
        trackRecurringEvent("event_edit_recurring_all", "event_delete_recurring_all")
    }

    override fun refreshItems() {
        trackRecurringEvent("event_edit_recurring_future", "event_delete_recurring_future")
    }
}
