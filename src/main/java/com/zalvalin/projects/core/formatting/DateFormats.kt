/*
 * Wraps construction of a SimpleDateFormat for the given pattern and locale in
 * threadLocalProperty, returning it as a read-write property delegate.
 */
package com.zalvalin.projects.core.formatting

import app.concurrent.threadLocalProperty
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.ReadWriteProperty

internal inline fun lazyDateFormat(format: String, locale: Locale): ReadWriteProperty<Any, SimpleDateFormat> =
    threadLocalProperty { SimpleDateFormat(format, locale) }
