/*
 * Parses a date string and reformats it compactly; null input yields null.
 */
package app.cache.source.repository

import app.time2.Iso8601Dates

object RequestDates {
    @JvmStatic
    fun normalizeDate(date: String?): String? =
        date?.let(Iso8601Dates::parseCached)
            ?.let(Iso8601Dates::formatCompact)
}
