/*
 * Immutable summary of one uploaded file, tied to a version and a project, with an optional
 * thumbnail and upload time.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class ProjectsFileInfo(
        override val id: Long,
        val versionId: Long,
        val projectId: Long,
        val displayName: String,
        val originalName: String,
        val thumbnailUrl: String?,
        val uploadedAt: String?) : BusinessIdEntity(id) {

    /**
     * Computed on each read from originalName, not displayName.
     */
    val isImage: Boolean
        get() = ProjectsFile.isImageName(originalName)
}
