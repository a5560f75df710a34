/*
 * Detail row whose value is a date, formatted lazily through a cache of thread-local formatters
 * keyed by format and locale. When the date is null it falls back to an optional string resource.
 */
package com.zalvalin.projects.core.viewer.detail.item

import android.content.res.Resources
import com.zalvalin.projects.core.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * A [DetailUiModel] specialty that handles [Date] formatting.
 */
open class DateDetailModel<ItemType: Enum<*>>(
    private val locale: Locale,
    detailType: ItemType,
    titleId: Int,
    iconRes: Int = 0,
    val date: Date?,
    private val defaultStringId: Int = 0,
    protected open val dateFormat: String = "EEE, MMMM d, yyyy"
) : DetailUiModel<ItemType>(
    detailType = detailType,
    titleId = titleId,
    value = "",
    iconRes = iconRes,
    isSingleLine = true,
    isMarquee = false,
    defaultStringId = 0
) {

    /**
     * Computed on the first formatValue call, after construction has finished, so a subclass
     * override of dateFormat is already set. A null date yields null here.
     */
    private val formattedDate: String? by lazy {
        date?.let { with(DateUtils) { getOrCreateFormatter(dateFormat, locale).format(it) } }
    }

    /**
     * Adds the date, fallback string and format to the base comparison, so two rows that differ
     * only in format are not equal.
     */
    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other) &&
                other is DateDetailModel<*> && date == other.date &&
                defaultStringId == other.defaultStringId &&
                dateFormat == other.dateFormat
    }

    override fun formatValue(resources: Resources) =
        formattedDate ?: getDefaultString(resources)

    /**
     * Uses this class's own defaultStringId, since the base receives 0. Zero gives an empty string
     * and skips the resource lookup.
     */
    private fun getDefaultString(resources: Resources) = when {
        defaultStringId == 0 -> ""
        else                 -> resources.getString(defaultStringId)
    }

    /**
     * Holds one ThreadLocal per format string and locale because SimpleDateFormat is not
     * thread-safe. The key combines the format and the locale.
     */
    companion object DateFormatCache {

        /**
         * The date formatters for various formats, one per thread.
         */
        private val formatters = ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>()

        /**
         * The key joins format and locale with a newline; for example, the default format with
         * Locale.US gives the format, a newline and en_US. The first caller for a key creates its
         * entry, and later callers reuse it.
         */
        @Synchronized
        private fun getOrCreateFormatter(dateFormat: String, locale: Locale): ThreadLocal<SimpleDateFormat> =
            formatters.getOrPut("$dateFormat\n$locale") { DateUtils.threadLocalFormatter(dateFormat, locale) }
    }
}
