/*
 * Wraps the list of available people read from a JSON response.
 */
package com.zalvalin.projects.data.people.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AvailablePeopleResponse(val people: List<AvailablePersonResponse>) {

    /**
     * Recomputed on every access and keeps the order of people.
     */
    val peopleIds: List<Long> get() = people.map { it.id }
}
