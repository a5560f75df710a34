/*
 * Holds the list of people read from a JSON object's people key.
 */
package com.zalvalin.projects.data.people.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PeopleResponse(
    val people: List<PersonResponse>
)
