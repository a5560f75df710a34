/*
 * Pairs one milestone id with one tag id as a PageSource.
 */
package com.zalvalin.projects.data.milestone.cache.entity

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestoneTag(
    val milestoneId: Long,
    val tagId: Long
) : PageSource
