/*
 * Builds the header labels for grouped search results: it takes the date key from
 * DateLabelFormatter and formats it with a title pattern and a suffix that is chosen again on
 * every call.
 */
package com.zalvalin.projects.core.search.format

import android.content.res.Resources
import androidx.annotation.StringRes
import com.zalvalin.projects.core.dates.DateLabelFormatter
import java.util.Date
import java.util.Locale

class SearchDateFormatter(
    locale: Locale,
    resources: Resources,
    dateForItem: (Any) -> Date?,
    showToday: Boolean,
    showYesterday: Boolean,
    @StringRes allEventsSuffixRes: Int,
    @StringRes myEventsSuffixRes: Int,
    @StringRes titleFormatRes: Int,
    private val shouldShowAllEvents: () -> Boolean
) : DateLabelFormatter(
    locale,
    resources,
    dateForItem,
    showToday,
    showYesterday
) {

    private val allEventsSuffix = resources.getString(allEventsSuffixRes)
    private val myEventsSuffix = resources.getString(myEventsSuffixRes)
    private val titleFormat = resources.getString(titleFormatRes)

    /**
     * This is checked again on each read, so flipping shouldShowAllEvents changes the keys that
     * follow without a new formatter.
     */
    private val currentSuffix get() = if (shouldShowAllEvents()) allEventsSuffix else myEventsSuffix

    override fun extractKey(item: Any): String {
        val date = super.extractKey(item)
        // The date string goes into titleFormat first and the suffix second, so the pattern
        // resource needs two placeholders in that order.
        return titleFormat.format(date, currentSuffix)
    }
}
