/*
 * Header variant for the case where events could not be loaded. It shows a fixed failure message,
 * never reports loading and reports that event info is present, while the identity and greeting
 * data pass unchanged to GlobalHomeHeaderUiModel.
 */
package com.zalvalin.projects.core.globalhome.model

import android.content.res.Resources
import com.zalvalin.projects.core.R
import java.util.Date

/**
 * Shown when loading the user's events failed.
 */
class EventLoadFailedHeader(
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
        resources.getString(R.string.global_home_event_loading_failed)

    override val isLoading: Boolean get() = false

    override fun hasEventInfo(): Boolean = true
}
