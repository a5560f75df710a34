/*
 * Holds one person's comment-related flags keyed by id, as read from JSON through Moshi, and a
 * wrapper whose list of entries can be reduced to just their ids.
 */
package com.zalvalin.projects.data.people.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommentPeopleResponse(
    val id: Long,
    val isFollowingComments: Boolean,
    val isInNotifyDefaults: Boolean,
    val isResponsible: Boolean,
    val isInPrivacy: Boolean,
    val isInCompanyCommentFollowers: Boolean,
    val isInTeamCommentFollowers: Boolean
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val people: List<CommentPeopleResponse>
    ) {
        /**
         * Recomputed on every access; keeps the order of people, and duplicate ids stay.
         */
        val peopleIds: List<Long> get() = people.map { it.id }
    }
}
