/*
 * Minimal project reference, an id plus a name, embedded in each activity.
 */
package com.zalvalin.projects.business.entity.activity

import androidx.annotation.Keep

@Keep
data class ProjectInfo(
    val id: Long,
    val name: String
)
