/*
 * Concrete notification that forwards its fields to BaseProductNotification, adds the sender's
 * PersonInfo, and declares itself a PageSource for paging.
 */
package com.zalvalin.projects.business.entity.notification

import androidx.annotation.Keep
import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.people.PersonInfo

@Keep
class ProductNotification(
    override val id: Long,
    eventType: String,
    itemType: String,
    itemId: Long = NO_ITEM_ID,
    parentId: Long?,
    isRead: Boolean,
    isPrivate: Boolean,
    lockdownId: Long?,
    action: NotificationAction,
    userId: Long,
    val userInfo: PersonInfo?,
    projectInfo: ProjectInfo?,
    details: NotificationDetails
) : BaseProductNotification(
    id, eventType, itemType, itemId, parentId, isRead, isPrivate, lockdownId, action, userId, projectInfo, details
), PageSource {

    /**
     * Returns the same value as userId, read on each access rather than stored separately.
     */
    val entityCreator: Long
        get() = userId

    companion object {
        /**
         * Default for itemId when a caller omits it.
         */
        const val NO_ITEM_ID = -1L
    }

}
