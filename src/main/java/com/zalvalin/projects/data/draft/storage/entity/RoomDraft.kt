package com.zalvalin.projects.data.draft.storage.entity

import androidx.annotation.Keep
import java.util.Date

/**
 * updatedAt stays private, so getUpdatedAt is its only read path.
 */
@Keep
data class RoomDraft(
    val key: String,
    val type: String,
    private val updatedAt: Date,
    val content: String
) {
    // Hands out a copy so callers cannot mutate the stored date.
    fun getUpdatedAt(): Date = Date(updatedAt.time)
}
