/*
 * Header variant for while events are still loading. It shows a fixed in-progress message, reports
 * isLoading as true and hasEventInfo as false, and passes the identity and greeting data unchanged
 * to GlobalHomeHeaderUiModel.
 */
package com.zalvalin.projects.core.globalhome.model

import android.content.res.Resources
import com.zalvalin.projects.core.R
import java.util.Date

/**
 * Shown while the users events haven't been loaded yet
 */
class EventLoadingHeader(
    private val itemId: Long,
    isFirstOpen: Boolean,
    avatarUrl: String?,
    userFirstName: String?,
    hasAllDayEvents: Boolean,
    now: Date
) : GlobalHomeHeaderUiModel(
    itemId,
    isFirstOpen,
    avatarUrl,
    userFirstName,
    hasAllDayEvents,
    now
) {

    override fun getHeaderText(resources: Resources): String =
        resources.getString(R.string.global_home_event_loading_in_progress)

    override fun hasEventInfo(): Boolean = false

    override val isLoading: Boolean get() = true
}
