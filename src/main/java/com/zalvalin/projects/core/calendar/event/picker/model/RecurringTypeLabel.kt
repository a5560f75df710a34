/*
 * Base picker item for a recurring type. The item key is hashed from recurringType, subclasses
 * supply the string ids, and title and subtitle are resolved from Resources each time they are
 * read.
 */
package com.zalvalin.projects.core.calendar.event.picker.model

import android.content.res.Resources
import androidx.annotation.StringRes
import com.zalvalin.projects.business.entity.calendar.CalendarHashes
import com.zalvalin.projects.core.picker.result.BasePickerItem
import timber.log.Timber

abstract class RecurringTypeLabel(private val resources: Resources, val recurringType: String) : BasePickerItem(CalendarHashes.hashKey(recurringType)) {
    @get:StringRes
    protected abstract val subtitleRes: Int

    @get:StringRes
    protected abstract val titleRes: Int

    /**
     * Two labels count as the same tracked item only when the base check passes and their
     * recurring type strings are equal.
     */
    override fun isTracked(other: Any): Boolean {
        return other is RecurringTypeLabel && super.isTracked(other) && recurringType == other.recurringType
    }

    // A zero resource id means the recurring type is not supported
    private fun resolveText(@StringRes textRes: Int): String {
        // This guards getString, which throws for id 0. The warning records the type and the item
        // shows empty text instead.
        if (textRes == 0) {
            Timber.w(IllegalStateException("Unexpected recurring type ($recurringType) for event"))
            return ""
        }
        return resources.getString(textRes)
    }

    override val subtitle: String?
        get() = resolveText(subtitleRes)

    override val title: String
        get() = resolveText(titleRes)
}
