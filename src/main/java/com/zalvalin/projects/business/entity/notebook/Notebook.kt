/*
 * Extends the base notebook with the updating person and tags, and exposes notebook fields through
 * the paging, privacy, timestamp and link interfaces. Most getters read the constructor's details
 * or permissions, so only category and followerIds change after construction.
 */
package com.zalvalin.projects.business.entity.notebook

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.tag.Tag
import app.core.paging.PageItem
import app.core.paging.PageSource
import app.time2.Iso8601Dates
import app.timestamp.TimestampedEntity
import java.util.Date

@Keep
class Notebook(
    id: Long, projectId: Long,
    authorId: Long, updatedByUserId: Long,
    categoryId: Long,
    details: NotebookDetails, permissions: NotebookPermissions,
    val updatedByUser: PersonInfo, val tags: List<Tag>
) : BaseNotebook(id, projectId, authorId, updatedByUserId, categoryId, details, permissions),
    PrivacyAware, PageSource, TimestampedEntity, PageItem, HasLinkPath {

    @Volatile
    var category: Category? = null

    @Volatile
    var followerIds: List<Long> = emptyList()

    override val isDeleted: Boolean
        get() = details.deleted

    override val linkPath: String
        get() = "notebooks/$id"

    override val isPrivate: Boolean
        get() = permissions.isPrivate

    override val lastModifiedAt: String
        get() = details.updatedAt

    fun getEntityCreator() = authorId

    val name: String
        get() = details.name

    val contents: String
        get() = details.contents

    val contentType: String
        get() = details.type

    /**
     * Parsed from the ISO 8601 updatedAt string through the cached parser on each access instead
     * of being stored.
     */
    val updatedDate: Date
        get() = Iso8601Dates.parseCached(details.updatedAt)
}
