package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Entity that represents the different project statistics that can be request or retrieved to the
 * API.
 * @property archived the number of archived projects
 * @property completed the number of completed projects
 * @property count the total number of projects
 * @property current the number of current projects
 * @property late the number of late projects
 * @property starred the number of starred projects
 * @property upcoming the number of upcoming projects
 */
@JsonClass(generateAdapter = true)
@Keep
data class ProjectStats(
    val archived: Int,
    val completed: Int,
    val count: Int,
    val current: Int,
    val late: Int,
    val starred: Int,
    val upcoming: Int
)
