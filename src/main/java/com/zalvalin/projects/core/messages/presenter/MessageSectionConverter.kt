package com.zalvalin.projects.core.messages.presenter

import android.content.res.Resources
import app.observable.Identifiable
import app.time.TimeZoneProvider
import com.zalvalin.projects.core.messages.model.MessageItemUiModel
import java.util.Calendar

/**
 * Groups the message list's rows into sections by the day of their last change, in the account's
 * time zone: the newest day first, each day's rows in the order given. The list's adapter has no
 * section header row, so the sections are the rows themselves.
 */
class MessageSectionConverter(private val settings: TimeZoneProvider) {

    /**
     * The day of [millis] as one number (year, then day of year), so later days sort higher.
     */
    private fun dayOf(millis: Long, calendar: Calendar): Int {
        calendar.timeInMillis = millis
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }

    fun groupBySection(items: List<MessageItemUiModel>, resources: Resources): List<Identifiable> {
        val calendar = Calendar.getInstance(settings.timeZone)
        return items.groupBy { dayOf(it.sortKey, calendar) }
            .toSortedMap(Comparator.reverseOrder())
            .values.flatten()
    }
}
