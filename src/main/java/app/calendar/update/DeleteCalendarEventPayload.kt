/*
 * Carries the optional recurring option for deleting a calendar event, with value equality on that
 * one field.
 */
package app.calendar.update

import app.core.paging.PageSource
import draft.marker.DraftMarker

class DeleteCalendarEventPayload(
    val deleteRecurringOption: String? = null
) : PageSource, DraftMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals this class.
        if (javaClass != other?.javaClass) return false

        other as DeleteCalendarEventPayload

        if (deleteRecurringOption != other.deleteRecurringOption) return false

        return true
    }

    override fun hashCode(): Int {
        // A null option hashes to 0, which stays consistent with equals treating two null options
        // as equal.
        return deleteRecurringOption?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DeleteCalendarEventPayload(deleteRecurringOption=$deleteRecurringOption)"
    }

}
