/*
 * Supplies the short-form title and subtitle string ids for the recurring types one, all and
 * following, which RecurringTypeLabel resolves into text.
 */
package com.zalvalin.projects.core.calendar.event.picker.model

import android.content.res.Resources
import com.zalvalin.projects.core.StringIds

class ShortRecurringTypeLabel(resources: Resources, recurringType: String) : RecurringTypeLabel(resources, recurringType) {
    /**
     * Uses the same three exact keys as the long labels. An unknown type yields 0 for both title
     * and subtitle, so the item logs a warning and shows empty text.
     */
    override val subtitleRes: Int
        get() = when (recurringType) {
            "one" -> StringIds.shortRecurringOneSubtitle
            "all" -> StringIds.shortRecurringAllSubtitle
            "following" -> StringIds.shortRecurringFollowingSubtitle
            else -> 0
        }

    override val titleRes: Int
        get() = when (recurringType) {
            "one" -> StringIds.shortRecurringOneTitle
            "all" -> StringIds.shortRecurringAllTitle
            "following" -> StringIds.shortRecurringFollowingTitle
            else -> 0
        }

}
