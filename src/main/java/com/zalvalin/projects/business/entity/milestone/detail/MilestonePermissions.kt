/*
 * Holds per-milestone access flags; Milestone reads isPrivate for its privacy check.
 */
package com.zalvalin.projects.business.entity.milestone.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestonePermissions(val isPrivate: Boolean, val canComplete: Boolean, val canEdit: Boolean) : PageSource
