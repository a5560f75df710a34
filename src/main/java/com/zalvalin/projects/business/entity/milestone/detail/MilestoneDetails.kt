/*
 * Holds a milestone's display and state fields as plain values; dates stay strings, parsed or
 * copied by Milestone, and only completedOn may be null.
 */
package com.zalvalin.projects.business.entity.milestone.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class MilestoneDetails(
    val name: String,
    val description: String,
    val status: String,
    val progress: Int,
    val isCompleted: Boolean,
    val deadline: String,
    val createdOn: String,
    val lastModifiedAt: String,
    val completedOn: String?,
    val commentsCount: Int
) : PageSource
