/*
 * Carries one person's id, names and avatar URL parsed from JSON, exposed as PersonInfo2.
 */
package com.zalvalin.projects.data.people.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.people.PersonInfo2

@JsonClass(generateAdapter = true)
@Keep
data class PersonIncludedResponse(
    override val id: Long,
    override val firstName: String,
    override val lastName: String,
    override val avatarUrl: String
) : PersonInfo2 {
    internal companion object {
        /**
         * Names the same four fields the class declares; change both together.
         */
        internal const val PARAM_USERS_SPARSE = "fields[users]=id,firstName,lastName,avatarUrl"
    }
}
