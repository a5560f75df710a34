/*
 * Holds the fields shared by link entities: owning project, name, description, creator, category
 * and timestamps, where the update time may be null.
 */
package com.zalvalin.projects.business.entity.link

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
open class BaseLink constructor(
        id: Long,
        val projectId: Long,
        val name: String,
        val description: String,
        val creatorId: Long,
        val createdOn: String,
        val updatedOn: String?,
        val categoryId: Long
) : BusinessIdEntity(id)
