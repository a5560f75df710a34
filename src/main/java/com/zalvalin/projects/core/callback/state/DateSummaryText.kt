/*
 * Builds the summary label, hint, content description and readiness flag for a collapsible entry.
 * bindContext must run before getLabel or describeWithPrivatePart, because both read the lateinit
 * resources it sets. The date format is created per thread, and its pattern depends on whether the
 * entry's date falls in the same year as the `now` passed at construction.
 */
package com.zalvalin.projects.core.callback.state

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import app.dates.CalendarDates
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.formatting.DatePatterns
import com.zalvalin.projects.core.resources.ResourcesHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateSummaryText(
        locale: Locale,
        private val uiModel: CollapsibleEntry,
        private val summaryResId: Int,
        now: Date = Date()) : CollapsibleText, ResourcesHolder {

    // The pattern depends on whether the entry's date falls in the same year as now
    private val summaryDateFormat: DateFormat by threadLocalProperty {
        // `now` is fixed when the object is constructed, so a long-lived instance keeps comparing
        // against that moment.
        val sameYear = CalendarDates.isSameYear(uiModel.date, now)
        SimpleDateFormat(DatePatterns.instance.getDatePattern(sameYear), locale)
    }

    private lateinit var boundResources: Resources

    override fun getResources(): Resources = boundResources

    // Appends the private-part text only when the entry is private
    fun describeWithPrivatePart(contentDescription: CharSequence, @StringRes privatePartRes: Int): CharSequence {
        val privatePartText = if (uiModel.isPrivate) {
            getResources().getString(privatePartRes)
        } else {
            ""
        }

        // Trimming removes the trailing space when the private part is empty; for example, "Note"
        // becomes "Note" and not "Note ".
        return "$contentDescription $privatePartText".trim()
    }

    fun formatSummaryDate(): CharSequence = summaryDateFormat.format(uiModel.date)

    override fun getLabel(): CharSequence {
        val formatSummaryDate = formatSummaryDate()
        // The string resource receives the formatted date first and the version number second.
        return (getResources().getString(summaryResId, formatSummaryDate, uiModel.versionNumber))
    }

    // The hint is the entry's person, whose name the summary row shows.
    override fun getHint(): CharSequence = uiModel.person.name

    override fun getContentDescription(): CharSequence = uiModel.contentDescription

    /**
     * Returns false for a null, empty or whitespace-only description.
     */
    override fun isReady(): Boolean = !uiModel.description.isNullOrBlank()

    override fun bindContext(context: Context) {
        boundResources = context.resources
    }
}
