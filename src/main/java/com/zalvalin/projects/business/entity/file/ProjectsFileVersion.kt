/*
 * One file version linked to its file, project and uploader, exposing comment count, deletion and
 * privacy through its details.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep
import app.core.paging.PageItem
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.reaction.ReactionsOwner

@Keep
data class ProjectsFileVersion(
        override val id: Long,
        val fileId: Long,
        val projectId: Long,
        val uploaderId: Long,
        val details: ProjectsFileVersionDetails) : BusinessIdEntity(id), PageItem, ReactionsOwner,
        PrivacyAware {

    val commentsCount: Int
        get() = details.commentsCount

    /**
     * Volatile so that a value set on one thread is seen by others.
     */
    @Volatile
    var reactions: Reactions? = null

    override val reactionsOwnerId: Long = id

    override val isDeleted: Boolean
        get() = details.status == "deleted"

    /**
     * Reads the details on each access, so later isFilePrivate changes show through here.
     */
    override val isPrivate: Boolean
        get() = details.isFilePrivate
}
