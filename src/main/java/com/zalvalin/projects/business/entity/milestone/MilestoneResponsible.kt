/*
 * Pairs a milestone id with a responsible person's id as a pageable record.
 */
package com.zalvalin.projects.business.entity.milestone

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestoneResponsible(
    val milestoneId: Long,
    val personId: Long
) : PageSource
