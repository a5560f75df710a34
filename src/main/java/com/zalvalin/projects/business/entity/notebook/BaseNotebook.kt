/*
 * Carries the identity, ownership, category and nested details and permissions shared by notebook
 * entities; id goes to BusinessIdEntity and projectId satisfies ProjectIdentifiable.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import app.itemid.ProjectIdentifiable

@Keep
open class BaseNotebook(
    id: Long, override val projectId: Long,
    val authorId: Long, val updatedByUserId: Long,
    val categoryId: Long,
    val details: NotebookDetails, val permissions: NotebookPermissions
) : BusinessIdEntity(id), ProjectIdentifiable
