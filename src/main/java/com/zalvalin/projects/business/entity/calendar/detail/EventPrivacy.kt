/*
 * Pairs a privacy type string with an optional project id.
 */
package com.zalvalin.projects.business.entity.calendar.detail

import androidx.annotation.Keep

@Keep
data class EventPrivacy(val type: String, val projectId: Long?) {
    companion object {
        /**
         * The privacy of a new event.
         */
        val default: EventPrivacy = createCompanyPrivacy()

        /**
         * Company privacy carries no project id.
         */
        fun createCompanyPrivacy() = EventPrivacy("company", null)
    }
}
