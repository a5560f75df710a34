/*
 * Named notification groups with string keys; each group's notificationId is its declaration
 * position, so reordering the constants changes those ids.
 */
package com.zalvalin.projects.business.entity.push

import androidx.annotation.Keep

@Keep
enum class ProjectsPushNotificationGroup(
    val key: String
) {
    PERSON_STATUS("PersonStatus_Group"),
    PROJECT_UPDATE("ProjectUpdate_Group"),
    OTHER("OtherNotifications_Group");

    val notificationId = ordinal
}
