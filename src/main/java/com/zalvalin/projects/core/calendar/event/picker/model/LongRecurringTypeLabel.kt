/*
 * Supplies the long-form title and subtitle string ids for the recurring types one, all and
 * following, and RecurringTypeLabel turns those ids into text.
 */
package com.zalvalin.projects.core.calendar.event.picker.model

import android.content.res.Resources
import com.zalvalin.projects.core.StringIds

class LongRecurringTypeLabel(resources: Resources, recurringType: String) : RecurringTypeLabel(resources, recurringType) {
    /**
     * Matching is exact and case-sensitive, so any other value, such as "One", gives 0, which the
     * base class shows as empty text.
     */
    override val subtitleRes: Int
        get() = when (recurringType) {
            "one" -> StringIds.longRecurringOneSubtitle
            "all" -> StringIds.longRecurringAllSubtitle
            "following" -> StringIds.longRecurringFollowingSubtitle
            else -> 0
        }

    override val titleRes: Int
        get() = when (recurringType) {
            "one" -> StringIds.longRecurringOneTitle
            "all" -> StringIds.longRecurringAllTitle
            "following" -> StringIds.longRecurringFollowingTitle
            else -> 0
        }

}
