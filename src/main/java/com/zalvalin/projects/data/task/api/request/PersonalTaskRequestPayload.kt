/*
 * Holds the optional name sent inside a personal task request body.
 */
package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PersonalTaskRequestPayload(val name: String? = null)
