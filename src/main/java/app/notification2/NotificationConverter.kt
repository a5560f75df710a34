/*
 * Maps a single NotificationResponse onto a ProductNotification. The action and item type are
 * checked against fixed known sets, and an unknown value makes require throw
 * IllegalArgumentException. Blank links become null, and missing item or user ids become -1. A
 * user with a null or zero id gets no PersonInfo, and a project without an id gets no ProjectInfo.
 */
package app.notification2

import app.api.query.QueryParams
import app.itemid.ItemIdMapping
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.notification.NotificationAction
import com.zalvalin.projects.business.entity.notification.NotificationActions
import com.zalvalin.projects.business.entity.notification.NotificationDetails
import com.zalvalin.projects.business.entity.notification.NotificationTargets
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.zalvalin.projects.business.entity.notification.ProjectInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.notification.api.response.NotificationResponse

class NotificationConverter : ResponseMapper<NotificationResponse, ProductNotification> {

    /**
     * Rejects any action outside NotificationActions.ACTION_SET, then stores link and extraLink,
     * with blank ones turned into null by QueryParams.nullIfBlank.
     */
    private fun NotificationResponse.toNotificationAction(): NotificationAction {
        require(NotificationActions.ACTION_SET.actions.contains(action)) {
            "Unknown action type: $action in the notification with id=$id"
        }
        return NotificationAction(action, QueryParams.nullIfBlank(link), QueryParams.nullIfBlank(extraLink))
    }

    private fun NotificationResponse.toNotificationDetails() = NotificationDetails(
        date,
        description.trim(),
        extraDescription
    )

    /**
     * Returns item.type unchanged once it is found in NotificationTargets.TARGET_SET; otherwise
     * require throws with the notification id in the message.
     */
    private fun NotificationResponse.validatedItemType(): String {
        require(NotificationTargets.TARGET_SET.targets.contains(item.type)) {
            "Unknown item type: ${item.type} in the notification with id=$id"
        }
        return item.type
    }

    private fun NotificationResponse.Project.toProjectInfo(): ProjectInfo? =
        id?.let { ProjectInfo(it, name) }

    /**
     * Zero is treated like a missing id, so a user with id 0 gives null. Missing names become
     * empty strings, while avatarUrl is passed through as it is.
     */
    private fun NotificationResponse.User.toPersonInfo(): PersonInfo? =
        if (id != null && id != 0L) {
            PersonInfo(id, firstName ?: "", lastName ?: "", avatarUrl)
        } else {
            null
        }

    /**
     * Arguments are evaluated in order, so an unknown item type throws before the action is
     * checked. The item link goes through ItemIdMapping.resolve together with the item type.
     */
    override fun mapEntity(response: NotificationResponse) = ProductNotification(
        response.id,
        response.event,
        response.validatedItemType(),
        response.item.id ?: -1,
        ItemIdMapping.resolve(response.item.type, response.link),
        response.read,
        response.privacy.isPrivate,
        response.privacy.lockdownId,
        response.toNotificationAction(),
        response.user.id ?: -1,
        response.user.toPersonInfo(),
        response.project.toProjectInfo(),
        response.toNotificationDetails()
    )
}
