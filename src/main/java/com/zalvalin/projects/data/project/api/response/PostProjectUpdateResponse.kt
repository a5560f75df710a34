/*
 * Holds the single updateId value read from a JSON response.
 */
package com.zalvalin.projects.data.project.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostProjectUpdateResponse(
    val updateId: Long,
)
