/*
 * Models one notebook's JSON, with Moshi generating an adapter for each class. Wrapper pairs the
 * notebook with an included block of string-keyed maps for tags, users and notebook categories.
 * Nullable fields become null when they are absent or null in the payload. Non-nullable ones have
 * no defaults, so a payload that lacks them fails to parse.
 */
package com.zalvalin.projects.data.notebook.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData.Included
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import com.zalvalin.projects.data.category.api.response.included.CategoryIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

@JsonClass(generateAdapter = true)
@Keep
data class NotebookResponse(
    val id: Long,
    val projectId: Long,
    val latestVersionNo: Long,
    val name: String,
    val description: String?,
    val type: String,
    val contents: String,
    val createdByUserID: Long,
    val updatedByUserID: Long,
    val dateUpdated: String,
    val dateCreated: String,
    val commentsCount: Int,
    val readCommentsCount: Int,
    val changeFollowers: Followers?,
    val deleted: Boolean,
    val isPrivate: Boolean,
    val locked: Boolean,
    val categoryId: Long?,
    val tagIds: List<Long>?
) {

    /**
     * Implements IncludedWrapper so the included block is reachable through the shared interface.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val notebook: NotebookResponse,
        override val included: IncludedData
    ) : IncludedWrapper<IncludedData>

    /**
     * Each map is nullable, so any section can be missing without failing the parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class IncludedData(
        val tags: Map<String, TagResponse>?,
        val users: Map<String, PersonIncludedResponse>?,
        val notebookCategories: Map<String, CategoryIncludedResponse>?
    ) : Included

    /**
     * changeFollowers may be null as a whole, and even when it is present, userIds can still be
     * null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Followers(
        val userIds: List<Long>?
    )
}
