/*
 * Immutable flags for editing, deleting, adding files, locking and privacy of a file.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep

@Keep
data class ProjectsFilePermissions(
        val canEdit: Boolean,
        val canDelete: Boolean,
        val canAddFiles: Boolean,
        val isLocked: Boolean,
        val isPrivate: Boolean)
