/*
 * Pairs an entity id with a name; as a data class, equality compares both fields.
 */
package com.zalvalin.projects.business.entity.task

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
data class TaskName(
    override val id: Long,
    val name: String
) : BusinessIdEntity(id)
