/*
 * A pageable board card whose modified time and deleted flag come from its details, with its task
 * attached after construction.
 */
package com.zalvalin.projects.business.entity.board.card

import androidx.annotation.Keep
import app.core.paging.PageItem
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.board.card.detail.BoardCardDetails
import com.zalvalin.projects.business.entity.task.Task

@Keep
class BoardCard(
    id: Long,
    columnId: Long,
    taskId: Long,
    taskListId: Long,
    projectId: Long,
    details: BoardCardDetails
) : BaseBoardCard(id, columnId, taskId, taskListId, projectId, details),
    PageItem, TimestampedEntity {

    override val lastModifiedAt: String? = details.dateUpdated
    override val isDeleted: Boolean
        get() = details.status == "DELETED"

    /**
     * Reading task before it is assigned throws, and volatile makes a write on one thread visible
     * to other threads.
     */
    @Volatile
    lateinit var task: Task
}
