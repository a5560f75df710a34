/*
 * Converts a v0 custom field payload read by Moshi into a CustomFieldResponse. toV3 copies the
 * fields across and calls customFieldOptions, which gives the loosely typed options a proper type.
 */
package com.zalvalin.projects.data.task.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The options field stays Any?, so any JSON value there parses, and it only gets a type when toV3
 * runs.
 */
@JsonClass(generateAdapter = true)
@Keep
data class V0CustomFieldResponse(
    val id: Long,
    val projectId: Long?,
    val entity: String,
    val name: String,
    val description: String,
    val type: String,
    val options: Any?,
    val isPrivate: Boolean,
    val required: Boolean,
    val createdAt: String,
    val createdByUserId: Long,
    val updatedAt: String,
    val updatedByUserId: Long,
    val updatedBy: Long?,
    val deleted: Boolean,
    val deletedAt: String?,
    val deletedByUserId: Long?,
    val deletedBy: Long?,
    val groupId: Long?,
    val formula: String?,
    val currencyCode: String?
) {
    /**
     * Every field is copied unchanged except options and updatedBy, which falls back to
     * createdByUserId when null, so updatedBy null with createdByUserId 42 gives 42.
     */
    fun toV3(): CustomFieldResponse {
        return CustomFieldResponse(
            id = id,
            projectId = projectId,
            entity = entity,
            name = name,
            description = description,
            type = type,
            options = customFieldOptions(),
            isPrivate = isPrivate,
            required = required,
            createdAt = createdAt,
            createdByUserId = createdByUserId,
            updatedAt = updatedAt,
            updatedByUserId = updatedByUserId,
            updatedBy = updatedBy ?: createdByUserId,
            deleted = deleted,
            deletedAt = deletedAt,
            deletedByUserId = deletedByUserId,
            deletedBy = deletedBy,
            groupId = groupId,
            formula = formula,
            currencyCode = currencyCode
        )
    }

    /**
     * The untyped options (the maps and lists Moshi read) are read again as a
     * CustomFieldResponse.CustomFieldOptions. Any value that does not read as one, including null,
     * maps to null instead of throwing.
     */
    private fun customFieldOptions() = runCatching {
        // A new Moshi instance is built on each call, and fromJsonValue converts the
        // already-parsed value rather than raw JSON text.
        Moshi.Builder().build().adapter(CustomFieldResponse.CustomFieldOptions::class.java).fromJsonValue(options)
    }.getOrNull()
}
