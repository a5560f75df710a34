/*
 * Overrides a shared relative-time formatter so that times less than a minute away use fixed
 * phrases, in both the past and the future. Longer spans use the parent's wording, and future
 * spans are also wrapped in a general_future_time template.
 */
package com.zalvalin.projects.core.home2

import android.content.res.Resources
import com.zalvalin.projects.core.StringIds
import java.util.Date

class RelativeTimeFormatter : com.zalvalin.projects.core.util.RelativeTimeFormatter() {

    override fun formatPast(resources: Resources, node: Long, date: Date, delta: Long): String {
        // MINUTE_MILLIS is inherited; a delta of exactly one minute already goes to the parent.
        return if (delta < MINUTE_MILLIS) {
            resources.getString(StringIds.general_shortly)
        } else {
            super.formatPast(resources, node, date, delta)
        }
    }

    override fun formatFuture(resources: Resources, node: Long, date: Date, delta: Long): String {
        return if (delta < MINUTE_MILLIS) {
            resources.getString(StringIds.general_has_just_started)
        } else {
            // The parent's text is passed as the format argument of the future-time string.
            resources.getString(StringIds.general_future_time, super.formatFuture(resources, node, date, delta))
        }
    }
}
