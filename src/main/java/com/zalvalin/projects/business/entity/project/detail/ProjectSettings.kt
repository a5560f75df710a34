/*
 * Immutable value holding a project's settings (pages, start pages, privacy and notification
 * flags) that can be used wherever a PageSource is expected.
 */
package com.zalvalin.projects.business.entity.project.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class ProjectSettings(
    val activePages: ActivePages,
    val defaultPrivacy: String,
    val startPage: String,
    val overviewStartPage: String,
    val privacyEnabled: Boolean,
    val notifyEveryone: Boolean,
    val replyByEmailEnabled: Boolean,
    val showAnnouncement: Boolean,
    val skipWeekends: Boolean? = false,
    val isStarred: Boolean,
    val isObserving: Boolean,
) : PageSource
