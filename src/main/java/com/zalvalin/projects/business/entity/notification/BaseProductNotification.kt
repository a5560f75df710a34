/*
 * Abstract, read-only notification record: every field is a constructor val, and the id is
 * overridden and also passed up to BusinessIdEntity.
 */
package com.zalvalin.projects.business.entity.notification

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.BusinessIdEntity

/**
 * Subclasses must pass all twelve values up, as ProductNotification does.
 */
@Keep
abstract class BaseProductNotification(
    override val id: Long,
    val eventType: String,
    val itemType: String,
    val itemId: Long,
    val parentId: Long?,
    val isRead: Boolean,
    val isPrivate: Boolean,
    val lockdownId: Long?,
    val action: NotificationAction,
    val userId: Long,
    val projectInfo: ProjectInfo?,
    val details: NotificationDetails
) : BusinessIdEntity(id) {

}
