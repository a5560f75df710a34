/*
 * Holds a custom field parsed from JSON by Moshi's generated adapters, with optional nested choice
 * options that each carry a value and a color string.
 */
package com.zalvalin.projects.data.task.api.response.included

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, a non-null field missing from the JSON makes parsing fail. The nullable
 * fields may be absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CustomFieldResponse(
    val id: Long,
    val projectId: Long?,
    val entity: String,
    val name: String,
    val description: String,
    val type: String,
    val options: CustomFieldOptions?,
    val isPrivate: Boolean,
    val required: Boolean,
    val createdAt: String,
    val createdByUserId: Long,
    val updatedAt: String,
    val updatedByUserId: Long,
    val updatedBy: Long,
    val deleted: Boolean,
    val deletedAt: String?,
    val deletedByUserId: Long?,
    val deletedBy: Long?,
    val groupId: Long?,
    val formula: String?,
    val currencyCode: String?
) {

    /**
     * choices is non-null, so an options object without a choices array fails to parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class CustomFieldOptions(val choices: List<CustomFieldChoice>)

    /**
     * Both value and color must be present in each choice.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class CustomFieldChoice(val value: String, val color: String)
}
