/*
 * Immutable pair of a project's id and name, used inside notifications.
 */
package com.zalvalin.projects.business.entity.notification

import androidx.annotation.Keep

@Keep
data class ProjectInfo(
    val id: Long,
    val name: String
)
