/*
 * Gives each thread its own SimpleDateFormat, created on first get from the stored pattern and
 * locale.
 */
package com.zalvalin.projects.core.util

import java.text.SimpleDateFormat
import java.util.Locale

class SimpleDateFormatThreadLocal(
  private val format: String,
  private val locale: Locale
) : ThreadLocal<SimpleDateFormat>() {

  override fun initialValue(): SimpleDateFormat {
    return SimpleDateFormat(format, locale)
  }
}
