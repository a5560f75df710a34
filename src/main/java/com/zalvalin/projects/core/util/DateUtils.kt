/*
 * Date and duration formatting helpers. SimpleDateFormat instances are handed out per thread
 * through ThreadLocal, and the format extension turns formatting exceptions into a logged null.
 * Duration helpers split a count with integer division and modulo. Labels come from plural
 * resources, and day counting compares day starts in the default time zone.
 */
package com.zalvalin.projects.core.util

import android.content.res.Resources
import app.time2.Iso8601Dates
import com.zalvalin.projects.core.CommentResIds
import com.zalvalin.projects.core.StringIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor
import timber.log.Timber
object DateUtils {

  fun threadLocalFormatter(format: String, locale: Locale): ThreadLocal<SimpleDateFormat> {
    return SimpleDateFormatThreadLocal(format, locale)
  }

  fun <T : DateFormat> ThreadLocal<T>.format(date: Date): String? {
    // Throws IllegalStateException if this ThreadLocal yields null; only exceptions from format
    // itself are caught.
    val formatter = checkNotNull(get()) {
      "Date formatter was not initialized correctly"
    }

    return try {
      formatter.format(date)
    } catch (e: Exception) {
      Timber.w(e, "Error formatting date: %s", date)
      null
    }
  }

  /**
   * Takes minutes. For example, 125 gives "02:05" and 1500 gives "25:00", because hours are not
   * wrapped at a day.
   */
  fun formatHoursMinutes(duration: Long): String {
    val hours = TimeUnit.HOURS.toMinutes(1)
    return String.format("%02d:%02d", duration / hours, duration % hours)
  }

  /**
   * The format must take two integer arguments: hours first, then the remaining minutes.
   */
  fun formatHoursMinutesLocalized(duration: Long, format: String, locale: Locale): String {
    val hours = TimeUnit.HOURS.toMinutes(1)
    return String.format(locale, format, duration / hours, duration % hours)
  }

  /**
   * Takes seconds. For example, 3725 gives 62 minutes and 5 seconds, and formatHoursMinutes(62)
   * turns that into "01:02:05".
   */
  fun formatMinutesSeconds(duration: Long): String {
    val minutes = TimeUnit.MINUTES.toSeconds(1)
    val min = duration / minutes
    val seconds = duration % minutes

    return String.format("%s:%02d", formatHoursMinutes(min), seconds)
  }

  /**
   * Formats a duration in minutes into a display label showing the hours, the minutes,
   * or both.
   */
  fun formatDurationLabel(resources: Resources, totalMinutes: Int, noTimeText: String): String {
    if (totalMinutes == 0) {
      return noTimeText
    }

    // The divisor is 60. For example, 135 minutes gives 2 hours and 15 minutes.
    val hours = floor(totalMinutes.toFloat() / TimeUnit.MINUTES.toSeconds(1)).toInt()
    val minutes = (totalMinutes % TimeUnit.MINUTES.toSeconds(1)).toInt()
    val minutesFormatted = resources
      .getQuantityString(CommentResIds.minutesAbbrev, minutes, minutes)
    val hoursFormatted = resources
      .getQuantityString(CommentResIds.hoursAbbrev, hours, hours)

    // For example, 120 gives hours only, 45 gives minutes only, and 135 gives both, separated by a
    // space.
    val spentTime = when {
      minutes < 1 -> hoursFormatted
      hours < 1 -> minutesFormatted
      else -> "$hoursFormatted $minutesFormatted"
    }
    return spentTime
  }

  fun formatRelativeTime(
    resources: Resources,
    dateInMillis: Long,
    startDate: Date,
    dateFormatter: DateFormat
  ): CharSequence {
    val now = startDate.time
    // The distance is absolute, so past and future times are treated alike.
    val dateAdjusted = abs(dateInMillis - now)

    return when {
      Iso8601Dates.isWithinMinute(dateInMillis, startDate) -> resources.getString(StringIds.now)
      dateAdjusted < 3_600_000 -> {
        // Truncated. For example, 150000 ms gives 2.
        val minutes = (dateAdjusted / 60_000).toInt()
        resources.getQuantityString(CommentResIds.minutesAbbrev, minutes, minutes)
      }
      dateAdjusted < 3_660_000 -> {
        // Between 60 and 61 minutes is shown as one full hour.
        resources.getQuantityString(CommentResIds.hoursFull, 1, 1)
      }
      else -> {
        // Beyond 61 minutes, the formatter's rendering of startDate is returned.
        dateFormatter.format(startDate)
      }
    }
  }

  fun daysBetween(startDate: Date, endDate: Date): Int {
    // Rounding absorbs DST days. Day starts 23 hours apart give 0.958, which rounds to 1.
    return Math.round((startOfDay(endDate.time) - startOfDay(startDate.time)).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
  }

  /**
   * Returns the epoch time of the start of the day, in the default time zone, that contains
   * [timeInMillis].
   */
  fun startOfDay(timeInMillis: Long) = Calendar.getInstance()
    .apply {
      this.timeInMillis = timeInMillis
      set(Calendar.HOUR_OF_DAY, 0)
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
    }
    .timeInMillis
}
