package com.zalvalin.projects.core.dates.headers

import java.text.DateFormat
import java.util.Date

/**
 * A grouping helper that creates titled sections based on the date of a particular item.
 *
 * @param dateFormat The format used for the section title.
 */
abstract class DateHeaderFormatter<T : Any, Y>(
    private val dateFormat: DateFormat) : GroupingHelper<T, Y>() {
  /**
   * Items whose formatted dates are equal share a group, so the format's precision sets how fine
   * the grouping is.
   */
  override fun keyOf(item: T): String = dateFormat.format(getItemDate(item))

  /** Returns the date to use when formatting the title. */
  abstract protected fun getItemDate(item: T): Date
}
