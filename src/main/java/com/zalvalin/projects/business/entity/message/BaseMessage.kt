/*
 * Defines the shared shape of a project message: ids for author, category, post and project, plus
 * grouped details, timing, permission and state objects.
 */
package com.zalvalin.projects.business.entity.message

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

import app.itemid.ProjectIdentifiable
import app.core.paging.PageSource

@Keep
abstract class BaseMessage(
        override val id: Long,
        val authorId: Long,
        val categoryId: Long,
        val postId: Long,
        override val projectId: Long,
        val details: MessageDetails,
        val timeInfo: MessageTimeInfo,
        val permissions: MessagePermissions,
        val state: MessageState
) : BusinessIdEntity(id), PageSource, ProjectIdentifiable {

    /**
     * Defaults the creator to the author; subclasses may override it.
     */
    open val entityCreator: Long get() = authorId
}
