/*
 * Models a push notification payload and derives from its type string a display group, a delivery
 * channel and an integer notification id. The type picks the group and the channel separately. For
 * example, "task_comment" gives group OTHER and channel TASKS, while "projectUpdate" gives
 * PROJECT_UPDATE and PROJECTS. ExtraInfo holds the optional details for each type, either a task
 * comment reference or a bare link.
 */
package com.zalvalin.projects.business.entity.push

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Objects

@Keep
@JsonClass(generateAdapter = true)
data class ProjectsPushNotification(
    override val id: Long,
    val title: String?,
    val body: String?,
    override val type: String,
    override val extraInfo: ExtraInfo?,
    override val userId: Long,
    override val installationId: Long
) : PushPayload<ProjectsPushNotification.ExtraInfo> {

    /**
     * Only the exact, case-sensitive strings listed here match; any other type falls to OTHER, and
     * the channel mapping below does the same.
     */
    val group: ProjectsPushNotificationGroup = when (type) {
        "projectUpdate" -> ProjectsPushNotificationGroup.PROJECT_UPDATE
        "allStatuses" -> ProjectsPushNotificationGroup.PERSON_STATUS
        else -> ProjectsPushNotificationGroup.OTHER
    }

    val channel: PushChannel = when (type) {
        "allStatuses" -> PushChannel.ALL_STATUSES
        "comment" -> PushChannel.MESSAGES
        "event" -> PushChannel.CALENDAR_EVENTS
        "file" -> PushChannel.FILES
        "file_comment" -> PushChannel.FILES
        "link" -> PushChannel.LINKS
        "link_comment" -> PushChannel.LINKS
        "message" -> PushChannel.MESSAGES
        "milestone" -> PushChannel.MILESTONES
        "milestone_comment" -> PushChannel.MILESTONES
        "notebook" -> PushChannel.NOTEBOOKS
        "notebook_comment" -> PushChannel.NOTEBOOKS
        "projectUpdate" -> PushChannel.PROJECTS
        "task" -> PushChannel.TASKS
        "task_comment" -> PushChannel.TASKS
        else -> PushChannel.OTHER
    }

    /**
     * Recomputed on each access from id and type, so a later payload with the same id and type
     * always yields the same int as an earlier one.
     */
    val notificationId: Int get() = Objects.hash(id, type)

    @Keep
    @JsonClass(generateAdapter = false)
    sealed class ExtraInfo(@Transient open val link: String?) {

        @Keep
        @JsonClass(generateAdapter = true)
        data class TaskComment(
            override val link: String,
            val objectId: Long,
            val objectType: String,
            val projectId: Long,
            val taskListId: Long
        ) : ExtraInfo(link)

        @Keep
        @JsonClass(generateAdapter = true)
        data class Default(override val link: String?) : ExtraInfo(link)
    }
}
