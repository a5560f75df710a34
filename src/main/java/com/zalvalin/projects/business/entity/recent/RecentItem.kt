/*
 * Holds one recent activity entry. Two items are equal whenever their id strings match, so equals
 * and hashCode ignore every other field, including in sets and maps.
 */
package com.zalvalin.projects.business.entity.recent

import androidx.annotation.Keep

import app.core.paging.PageSource

import app.itemid.ProjectIdentifiable

/**
 * Entity representing a single Recently item
 */
@Keep
data class RecentItem(
    val id: String,
    val entityId: Long,
    val parentId: Long,
    override val projectId: Long,
    val entityType: String,
    val actionType: String,
    val dateTime: String,
    val details: RecentItemDetails
) : ProjectIdentifiable, PageSource {

    // Identity is defined by the id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentItem) return false
        return id == other.id
    }

    /**
     * Hashing only id keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()
}
