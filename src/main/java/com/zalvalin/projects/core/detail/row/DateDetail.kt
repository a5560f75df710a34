/*
 * Defines a date row that shows a date in a long, locale-specific form. With no date it shows a
 * default string resource, and an empty string when neither exists.
 */
package com.zalvalin.projects.core.detail.row

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.concurrent.threadLocalProperty
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.DetailField
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateDetail(
    locale: Locale,
    type: TaskSection,
    @DrawableRes iconId: Int,
    @StringRes titleId: Int,
    private val date: Date?,
    @StringRes private val defaultStringId: Int?
) : DetailField(type, iconId, titleId, "") {

    /**
     * Each thread gets its own formatter, because a SimpleDateFormat instance keeps mutable state
     * and must not be shared across threads.
     */
    private val dateFormatter: DateFormat by threadLocalProperty {
        SimpleDateFormat("EEE, d MMMM yyyy", locale)
    }

    /**
     * The date is formatted once on first read and then cached. A null date stays null, so the
     * default string is used instead.
     */
    private val formattedDate: String? by lazy {
        date?.let { dateFormatter.format(it) }
    }

    override fun isTracked(other: Any): Boolean {
        if (super.isTracked(other) && other is DateDetail) {
            return other.date == date && other.defaultStringId == defaultStringId
        }
        return false
    }

    override fun toDisplayText(resources: Resources): CharSequence {
        return formattedDate ?: getDefaultString(resources)
    }

    private fun getDefaultString(resources: Resources): CharSequence {
        return defaultStringId?.let { resources.getString(it) }.orEmpty()
    }

}
