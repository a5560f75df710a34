package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Entity that represents the different update statistics that can be request or retrieved to the
 * API.
 * @property statuses the number of statuses
 * @property activity the number of activities
 */
@JsonClass(generateAdapter = true)
@Keep
data class UpdateStats(
    val statuses: Int,
    val activity: Int
)
