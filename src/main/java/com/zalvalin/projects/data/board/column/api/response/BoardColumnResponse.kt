/*
 * Moshi-generated adapters turn a board column JSON payload into these immutable classes, with
 * Wrapper unwrapping a body whose column sits under a "column" key.
 */
package com.zalvalin.projects.data.board.column.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * JSON keys must match the property names exactly, since no renaming annotations are used. Every
 * non-null property must be present and non-null, or the generated adapter throws
 * JsonDataException, so only defaultTasklist may be missing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BoardColumnResponse(
    val name: String,
    val displayOrder: Int,
    val sortOrder: String,
    val dateUpdated: String,
    val defaultTasklist: DefaultTasklist?,
    val projectId: Long,
    val sort: String,
    val canEdit: Boolean,
    val id: Long,
    val color: String,
    val deleted: Boolean,
    val canAddCards: Boolean,
    val stats: Stats
) {
    /**
     * Decoding this type reads a body shaped as an object with a single "column" field and yields
     * that column.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        val column: BoardColumnResponse
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class DefaultTasklist(
        val name: String,
        val id: Long
    )

    /**
     * The counts are read as they arrive, with no check that they add up.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Stats(
        val total: Int,
        val completed: Int,
        val active: Int
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Trigger(
        val id: Long,
        val type: String
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Settings(
        val time: Boolean,
        val avatar: Boolean,
        val name: Boolean,
        val files: Boolean,
        val comments: Boolean,
        val priority: Boolean,
        val progress: Boolean,
        val subtasktext: Boolean,
        val tasklist: Boolean,
        val private: Boolean,
        val reminders: Boolean,
        val assignee: Boolean,
        val dependencies: Boolean,
        val tags: Boolean,
        val estimatedtime: Boolean,
        val startdate: Boolean,
        val tickets: Boolean,
        val followers: Boolean,
        val recurring: Boolean,
        val subtasklabel: Boolean,
        val enddate: Boolean
    )
}
