/*
 * Holds a notebook's lock and privacy flags; Notebook.isPrivate reads the latter.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep

@Keep
data class NotebookPermissions(
    val isLocked: Boolean, val isPrivate: Boolean
)
