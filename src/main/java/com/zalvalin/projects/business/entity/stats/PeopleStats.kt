/*
 * Clocked-in and total people counts, stored as a JSON object with those two keys.
 */
package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PeopleStats(
    val clockedIn: Int,
    val count: Int
)
