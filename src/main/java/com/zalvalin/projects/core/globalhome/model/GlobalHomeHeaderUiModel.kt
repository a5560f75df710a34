/*
 * Base model for the home header. It holds the user identity and the time the header was built,
 * and derives the greeting from that time. The header text, the loading flag and the event-info
 * flag are left to subclasses. isTracked compares the shared fields, so subclasses can extend it
 * with their own.
 */
package com.zalvalin.projects.core.globalhome.model

import android.content.res.Resources
import com.zalvalin.projects.core.R
import app.observable.ObservableModel
import java.util.Calendar
import java.util.Date

abstract class GlobalHomeHeaderUiModel(
    private val itemId: Long,
    private val isFirstOpen: Boolean,
    val avatarUrl: String?,
    private val userFirstName: String?,
    val hasAllDayEvents: Boolean,
    private val currentTime: Date) : ObservableModel(itemId), PageInfo {

    private val section get() = PageType.HEADER
    override fun getPageType() = section

    abstract val isLoading : Boolean

    /**
     * currentTime is not compared, so two headers built at different times with the same user data
     * track as equal.
     */
    override fun isTracked(other: Any): Boolean {
        return other is GlobalHomeHeaderUiModel
                && pageType == other.pageType
                && this.isFirstOpen == other.isFirstOpen
                && this.avatarUrl == other.avatarUrl
                && this.userFirstName == other.userFirstName
                && this.hasAllDayEvents == other.hasAllDayEvents
    }

    /**
     * Returns 10:00 on the current day; earlier times get the morning greeting.
     */
    private fun getMorningCutoff(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = currentTime
        calendar[Calendar.HOUR_OF_DAY] = 10
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    fun getGreeting(resources : Resources) : String {
        // Example: a header built at 09:59 gets the morning greeting and one built at 10:00 gets
        // the general greeting; isFirstOpen takes priority over both.
        val isMorning = currentTime.before(getMorningCutoff())
        return when {
            isFirstOpen -> resources.getString(R.string.global_home_greeting_first_open, userFirstName)
            isMorning -> resources.getString(R.string.global_home_greeting_morning, userFirstName)
            else -> resources.getString(R.string.global_home_greeting_general, userFirstName)
        }
    }

    abstract fun getHeaderText(resources: Resources): String

    abstract fun hasEventInfo() : Boolean
}
