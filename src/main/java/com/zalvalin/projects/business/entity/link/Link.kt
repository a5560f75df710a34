/*
 * Adds to the base link fields a tag list that may be reassigned from any thread.
 */
package com.zalvalin.projects.business.entity.link

import androidx.annotation.Keep

import com.zalvalin.projects.business.entity.tag.Tag

import java.util.Collections

/**
 * Represents a Link.
 */
@Keep
class Link (
        id: Long,
        projectId: Long,
        name: String,
        description: String,
        creatorId: Long,
        createdOn: String,
        updatedOn: String?,
        categoryId: Long
) : BaseLink(
        id, projectId, name, description, creatorId, createdOn, updatedOn, categoryId
) {

    @Volatile
    var tags: List<Tag> = listOf()
        set(value) {
            // Stores a read-only view of the given list, not a copy, so later changes to the
            // caller's list still show through.
            field = Collections.unmodifiableList(value)
        }
}
