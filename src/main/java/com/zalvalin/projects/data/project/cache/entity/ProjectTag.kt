/*
 * Pairs a project id with a tag id as a page source.
 */
package com.zalvalin.projects.data.project.cache.entity

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class ProjectTag(
    val projectId: Long,
    val tagId: Long
) : PageSource
