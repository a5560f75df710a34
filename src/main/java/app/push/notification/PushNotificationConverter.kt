/*
 * Turns a Firebase RemoteMessage's data map into a ProjectsPushNotification, using Moshi for the
 * JSON carried under extraInfo. parse reads and converts the plain fields. parseExtraInfo picks
 * the shape of the extra info from the type.
 */
package app.push.notification

import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification.ExtraInfo
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification.ExtraInfo.Default
import timber.log.Timber
class PushNotificationConverter(
    private val moshi: Moshi
) : PushMessageParser<ProjectsPushNotification> {
    /**
     * Returns null whenever extraInfo is missing or empty, except for "event" and "allStatuses",
     * whose result never reads it.
     */
    private fun parseExtraInfo(data: Map<String, String>, type: String, id: Long): ExtraInfo? {
        val extraInfo = data["extraInfo"]
        if (extraInfo.isNullOrEmpty()) {
            Timber.d("Push Notification of type: '$type' has no extra info")
            return when (type) {
                "event" -> Default("calendar?id=$id")
                "allStatuses" -> Default("statuses")
                else -> null
            }
        }
        // Example: task_comment with JSON present is read as TaskComment, and any other unlisted
        // type is read as Default. event ignores the JSON and builds its route from the id, so id
        // 42 gives calendar?id=42.
        return when (type) {
            "event" -> Default("calendar?id=$id")
            "allStatuses" -> Default("statuses")
            "task_comment" -> moshi.adapter(ExtraInfo.TaskComment::class.java).fromJson(extraInfo)
            else -> moshi.adapter(Default::class.java).fromJson(extraInfo)
        }
    }

    override fun parse(remoteMessage: RemoteMessage): ProjectsPushNotification {
        val data = remoteMessage.data
        // id, type, installationId and userId are required. A missing key throws
        // NullPointerException from !!, and a non-numeric value throws NumberFormatException.
        // title and body may be null.
        val id = data["id"]!!.toLong()
        val type = data["type"]!!
        // extraInfo is parsed before installationId and userId are read, so a Moshi failure
        // surfaces before those keys are checked.
        val extraInfo = parseExtraInfo(data, type, id)
        val installationId = data["installationId"]!!.toLong()
        val userId = data["userId"]!!.toLong()

        return ProjectsPushNotification(
            id = id,
            title = data["title"],
            body = data["body"],
            type = type,
            extraInfo = extraInfo,
            userId = userId,
            installationId = installationId
        )
    }
}
