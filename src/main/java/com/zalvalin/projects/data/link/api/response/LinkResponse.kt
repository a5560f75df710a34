/*
 * Describes one link record as Moshi parses it from a JSON response, with the nested Wrapper
 * matching a body that holds that record under a "link" key. Hyphenated JSON keys are mapped to
 * camel-case properties through @Json, while keys such as projectName are read under the property
 * name itself.
 */
package com.zalvalin.projects.data.link.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.tag.Tag

/**
 * Moshi's generated adapter throws JsonDataException if a non-null property without a default,
 * such as id or createdDate, is absent or null. An absent "tags" key gives an empty list, but an
 * explicit null gives null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LinkResponse(
    val id: Long,
    val name: String,
    val description: String?,
    val code: String?,
    val tags: List<Tag>? = emptyList(),

    @Json(name = "category-name")
    val categoryName: String,

    @Json(name = "category-id")
    val categoryId: Long,

    @Json(name = "project-id")
    val projectId: Long,

    val projectName: String?,

    @Json(name = "created-date")
    val createdDate: String,

    @Json(name = "created-by-userId")
    val createdByUserId: Long,

    @Json(name = "created-by-userfirstname")
    val createdByUserFirstName: String?,

    @Json(name = "created-by-userlastname")
    val createdByUserLastName: String?,

    @Json(name = "updated-by-userfirstname")
    val updatedByUserFirstName: String?,

    @Json(name = "updated-by-userId")
    val updatedByUserId: Long?,

    @Json(name = "updated-by-userlastname")
    val updatedByUserLastName: String?,

    @Json(name = "updated-date")
    val updatedDate: String?,

    @Json(name = "user-display-created-date")
    val userDisplayCreatedDate: String?,

    @Json(name = "user-display-created-time")
    val userDisplayCreatedTime: String?,

    @Json(name = "user-display-updated-time")
    val userDisplayUpdatedTime: String?,

    @Json(name = "user-display-updated-date")
    val userDisplayUpdatedDate: String?,

    val userFollowingComments: Boolean?,
    val changeFollowerIds: String?,
    val numberOfComments: String?,
    val commentFollowerIds: String?,
    val commentsUnread: String?,
    val width: String?,
    val height: String?,
    val canEdit: Boolean?,

    @Json(name = "private")
    val isPrivate: String?,

    val provider: String?,
    val userFollowingChanges: Boolean?,
    val lockdownId: String?,

    @Json(name = "open-in-new-window")
    val openInNewWindow: String?,
) {
    // A body such as {"link": {...}} is parsed with this adapter, and the caller reads link; a
    // missing or null "link" key fails the parse.
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val link: LinkResponse
    )
}
