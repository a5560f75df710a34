/*
 * Turns an item into a day label used as a list key. A null date gives an empty string. When the
 * matching flag is on, a date on the current day or the day before gives a localized today or
 * yesterday string. Any other date is spelled out with weekday, month name, day and year.
 */
package com.zalvalin.projects.core.dates

import android.content.res.Resources
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.R
import app.dates.isToday
import app.dates.isYesterday
import app.ui.list.KeyExtractor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the label for a dated item.
 */
open class DateLabelFormatter(
    locale: Locale,
    private val resources: Resources,
    private val dateForItem: (item: Any) -> Date?,
    private val showToday: Boolean = true,
    private val showYesterday: Boolean = true
) : KeyExtractor<Any> {
  private val dateFormatter: DateFormat by threadLocalProperty {
    SimpleDateFormat("EEEE, MMMM d, yyyy", locale)
  }

  override fun extractKey(item: Any) = formatDate(resources, dateForItem(item))

  private fun formatDate(resources: Resources, date: Date?): String {
    return when (date) {
      null -> ""
      else -> when {
        // Today is checked before yesterday, so with showToday false, a current-day date falls
        // through to the full format.
        showToday && date.isToday() -> resources.getString(R.string.today)
        showYesterday && date.isYesterday() -> resources.getString(R.string.yesterday)
        else -> dateFormatter.format(date) ?: ""
      }
    }
  }
}
