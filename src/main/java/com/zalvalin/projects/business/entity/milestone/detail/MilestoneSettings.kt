/*
 * Holds a milestone's reminder flag and the current user's follow state for changes and comments.
 */
package com.zalvalin.projects.business.entity.milestone.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestoneSettings(
    val hasReminder: Boolean,
    val isUserFollowingChanges: Boolean,
    val isUserFollowingComments: Boolean
) : PageSource
