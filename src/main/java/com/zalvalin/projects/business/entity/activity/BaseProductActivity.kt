/*
 * Abstract base for product activity records that passes its id up to BusinessIdEntity and carries
 * the user, item, type strings, project and optional details.
 */
package com.zalvalin.projects.business.entity.activity

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

@Keep
abstract class BaseProductActivity(
    override val id: Long,
    val userId: Long,
    val itemId: Long,
    val parentId: Long?,
    val activityType: String,
    val latestActivityType: String,
    val itemType: String,
    val taskType: String?,
    val link: String,
    val dateTime: String,
    val isPrivate: Boolean,
    val companyId: Long,
    val projectInfo: ProjectInfo,
    val details: ActivityDetails?
) : BusinessIdEntity(id)
