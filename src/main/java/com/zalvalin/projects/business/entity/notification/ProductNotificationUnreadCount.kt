/*
 * Holds an unread notification count whose id defaults to the constant 1, so instances built
 * without an explicit id all share it.
 */
package com.zalvalin.projects.business.entity.notification

import androidx.annotation.Keep
import com.zalvalin.util.architecture.BusinessIdEntity

@Keep
data class ProductNotificationUnreadCount(

    override val id: Long = UNREAD_COUNT_ID,
    val unreadCount: Int
) : BusinessIdEntity() {
    companion object {
        const val UNREAD_COUNT_ID = 1L
    }
}
