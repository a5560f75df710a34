/*
 * Describes one file record as decoded from JSON by Moshi's generated adapters, along with its
 * nested versions, follower lists, related item ids and permission flags. Wrapper is the top-level
 * envelope: it pairs the file with side-loaded users, tags and permissions. It implements
 * IncludedWrapper, so shared code can read the included data without knowing the file type. @Keep
 * stops these classes from being removed or renamed during shrinking, which the reflection-free
 * adapters still rely on.
 */
package com.zalvalin.projects.data.file.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData.Included
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.reaction.api.response.ReactionsData
import com.zalvalin.projects.data.tag.api.response.TagResponse

@JsonClass(generateAdapter = true)
@Keep
data class FileResponse(
    val id: Long,
    val projectId: Long,
    val versionId: Long,
    val description: String,
    val originalName: String,
    val displayName: String,
    @param:Json(name = "downloadURL") val downloadUrl: String?,
    @param:Json(name = "previewURL") val previewUrl: String?,
    @param:Json(name = "thumbURL") val thumbUrl: String?,
    val fileSource: String,
    val latestFileVersionNo: Long,
    val size: Long,
    val status: String,
    val commentsCount: Int?,
    val commentsCountRead: Int?,
    val isLocked: Boolean,
    val isPrivate: Int,
    val lockdownId: Long?,
    val lockedByUserId: Long?,
    val lockedDate: String?,
    val reactions: ReactionsData?,
    val versions: List<Version>,
    val changeFollowers: Followers,
    val commentFollowers: Followers,
    val relatedItems: RelatedItems?,
    @param:Json(name = "uploadedByUserID") val uploadedByUserId: Long,
    val uploadedDate: String,
    val updatedAt: String,
    val deletedAt: String?,
    val deletedBy: Long?,
    val tagIds: List<Long>?,
) {
    /**
     * Each entry in the required versions list must carry every non-null field.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Version(
        val fileId: Long,
        val fileVersionId: Long,
        val projectId: Long,
        val uploadedBy: Long,
        val name: String,
        val originalName: String,
        val versionNo: Long,
        val size: Long,
        val status: String,
        val commentsCount: Int?,
        val commentsCountRead: Int?,
        val reactions: ReactionsData?,
    )
    /**
     * Each id list is nullable, so a missing key decodes as null rather than an empty list.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Followers(
        val companyIds: List<Long>?,
        val teamIds: List<Long>?,
        val userIds: List<Long>?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class RelatedItems(
        val comments: List<Long>?,
        val messages: List<Long>?,
        val tasks: List<Long>?,
    )

    /**
     * Both "file" and "included" must be present for decoding to succeed.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val file: FileResponse,
        override val included: IncludedData,
    ) : IncludedWrapper<IncludedData>

    @JsonClass(generateAdapter = true)
    @Keep
    data class IncludedData(
        val users: Map<String, PersonIncludedResponse>?,
        val tags: Map<String, TagResponse>?,
        val permissions: Map<String, PermissionResponse>?,
    ) : Included

    /**
     * All three flags are required in every permissions map entry.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class PermissionResponse(
        val canEdit: Boolean,
        val canDelete: Boolean,
        val canAddFiles: Boolean,
    )
}
