/*
 * Holds one optional active count, which is null when the JSON omits it or sets it to null.
 */
package com.zalvalin.projects.business.entity.stats

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PersonalTaskStats(
  val active: Int?
)
