/*
 * Keeps the string values that name push notification types as constants on an annotation. With
 * SOURCE retention the annotation itself does not survive compilation, so only these constants are
 * used at runtime.
 */
package com.zalvalin.projects.business.entity.push

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Retention(AnnotationRetention.SOURCE)
@Keep
annotation class PushNotificationType {

    companion object {

        const val TASK : String = "task"
        const val TASK_COMMENT : String = "task_comment"
        const val MILESTONE : String = "milestone"
        const val MILESTONE_COMMENT : String = "milestone_comment"
        const val LINK : String = "link"
        const val LINK_COMMENT : String = "link_comment"
        const val FILE : String = "file"
        const val FILE_COMMENT : String = "file_comment"
        const val NOTEBOOK : String = "notebook"
        const val NOTEBOOK_COMMENT : String = "notebook_comment"
        const val MESSAGE = "message"
        /**
         * MESSAGE_REPLY is "comment", not a "message_"-prefixed value.
         */
        const val MESSAGE_REPLY = "comment"
        /**
         * These last values are camelCase, unlike the snake_case values above.
         */
        const val PROJECT_UPDATE = "projectUpdate"
        const val CALENDAR_EVENT = "event"
        const val ALL_STATUSES = "allStatuses"
    }

}
