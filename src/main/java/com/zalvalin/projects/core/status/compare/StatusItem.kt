/*
 * Observable view model for one status. The ISO 8601 posted date is parsed once when the item is
 * built and formatted relative to the current clock on each call to formatTimestamp. isTracked
 * decides whether two items hold the same content.
 */
package com.zalvalin.projects.core.status.compare

import android.content.res.Resources
import app.observable.ObservableModel
import app.observable.isModelEqual
import app.time2.Iso8601Dates
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.formatting.TimePatterns
import com.zalvalin.projects.core.formatting.lazyDateFormat
import com.zalvalin.projects.core.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StatusItem(
        val entityId: Long,
        id: Long,
        postedDate: String,
        private val rawBody: String,
        private val user: PersonBaseModel,
        private val locale: Locale,
        private val isCurrentUser: Boolean) : ObservableModel(id) {

    /**
     * Observable property that starts as the raw body.
     */
    var renderedBody: String by createSingleProperty(rawBody)
    val textColor = ResourceIds.navBarColor

    val userName: CharSequence
        get() = user.getName()

    val userTag = user.avatarUrl

    val postedDate: Date = Iso8601Dates.parseCached(postedDate)

    /**
     * Built on the first formatTimestamp call, with a time pattern chosen by isCurrentUser and the
     * item's locale.
     */
    private val timeFormatter: SimpleDateFormat by lazyDateFormat(TimePatterns.instance.getTimePattern(isCurrentUser), locale)

    override fun isTracked(other: Any): Boolean {
        // Compares the rendered body as well as the raw one, so an item whose rendering changed
        // counts as different even when its source text is unchanged.
        return other is StatusItem && entityId == other.entityId && isCurrentUser == other.isCurrentUser &&
                postedDate == other.postedDate && rawBody == other.rawBody && locale == other.locale
                && renderedBody == other.renderedBody && user.isModelEqual(other.user)
    }

    fun formatTimestamp(resources: Resources): CharSequence {
        // Read on every call, so the relative time moves forward between calls.
        val time = System.currentTimeMillis()
        return DateUtils.formatRelativeTime(resources, time, postedDate, timeFormatter)
    }
}
