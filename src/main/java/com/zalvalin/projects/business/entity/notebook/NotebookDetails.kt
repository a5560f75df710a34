/*
 * Groups a notebook's text, version, deletion flag, comment counts and string timestamps; Notebook
 * parses updatedAt only when asked.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep

@Keep
data class NotebookDetails(
    val name: String, val description: String?,
    val contents: String, val type: String,
    val latestVersion: Long, val deleted: Boolean,
    val commentsCount: Int, val commentsCountRead: Int,
    val uploadedAt: String, val updatedAt: String
)
