/*
 * Links a notebook id to a tag id for paging.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class NotebookTag(
    val notebookId: Long,
    val tagId: Long
) : PageSource
