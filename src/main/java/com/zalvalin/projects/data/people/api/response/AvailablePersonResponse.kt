/*
 * Holds a single person id from the available-people JSON, mapped through Moshi.
 */
package com.zalvalin.projects.data.people.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AvailablePersonResponse(val id: Long)
