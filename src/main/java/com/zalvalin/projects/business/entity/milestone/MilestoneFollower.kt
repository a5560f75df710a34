/*
 * Pairs a milestone id with a person id as a pageable follower record.
 */
package com.zalvalin.projects.business.entity.milestone

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestoneFollower(
    val milestoneId: Long,
    val personId: Long
) : PageSource
