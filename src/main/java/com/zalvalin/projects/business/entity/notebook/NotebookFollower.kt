/*
 * Pairs a notebook id with a person id for paging.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class NotebookFollower(
    val notebookId: Long,
    val personId: Long
) : PageSource
