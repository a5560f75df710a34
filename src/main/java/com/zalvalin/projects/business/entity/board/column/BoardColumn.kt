/*
 * A board column with card stats and permission flags, where timestamp and deletion values come
 * from its own fields and companion helpers check ids.
 */
package com.zalvalin.projects.business.entity.board.column

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.itemid.ProjectIdentifiable
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.column.detail.BoardColumnCardStats

@Keep
data class BoardColumn(
    override val id: Long,
    override val projectId: Long,
    val defaultTaskListId: Long,
    val name: String,
    val color: String,
    val displayOrder: Int,
    val dateUpdated: String,
    val cardStats: BoardColumnCardStats,
    val permissions: Permissions,
    private val deleted: Boolean
) : BusinessIdEntity(id), TimestampedEntity, PageItem, ProjectIdentifiable {
    /**
     * Copied from dateUpdated at construction, so both hold the same value.
     */
    override val lastModifiedAt: String = dateUpdated
    /**
     * Backed by the private deleted flag, which can only be set through the constructor.
     */
    override val isDeleted: Boolean
        get() = deleted

    fun canAddCard() = permissions.canAddCard
    fun canEdit() = permissions.canEdit

    data class Permissions(
        val canEdit: Boolean,
        val canAddCard: Boolean
    )

    companion object {

        @JvmStatic
        fun isValidId(id: Long?) = BusinessIdEntity.isValidEntityId(id)
        /**
         * Here only zero means no column, unlike isValidId, which also rejects null and -1, so
         * hasBoardColumnId(-1) is true.
         */
        const val NO_BOARD_COLUMN_ID = 0L

        @JvmStatic
        fun hasBoardColumnId(id: Long?) = !(id == null || id == NO_BOARD_COLUMN_ID)
    }
}
