package com.zalvalin.projects.core.dateformat

import android.content.res.Resources
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.formatting.DateTimePatterns
import com.zalvalin.projects.core.util.RelativeTimeFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates relative to now. A future date more than YEAR_MILLIS ahead is printed as an
 * absolute date; everything else goes to the base formatter.
 */
class RelativeDateFormatter(locale: Locale, useShortPattern: Boolean) : RelativeTimeFormatter() {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance built from the
     * same pattern and locale.
     */
    private val dateFormat: DateFormat by threadLocalProperty {
        val pattern = DateTimePatterns.getShortDateTimePattern(useShortPattern, false)
        return@threadLocalProperty SimpleDateFormat(pattern, locale)
    }

    override fun formatFuture(resources: Resources, now: Long, date: Date, timeDifference: Long): String {
        return if (timeDifference > YEAR_MILLIS) {
            dateFormat.format(date)
        } else {
            super.formatFuture(resources, now, date, timeDifference)
        }
    }
}
