/*
 * A card on a board that links one task to a column, task list and project, with equality by id
 * alone, so its details do not affect comparison.
 */
package com.zalvalin.projects.business.entity.board.card

import androidx.annotation.Keep
import app.itemid.ProjectIdentifiable
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.card.detail.BoardCardDetails

@Keep
open class BaseBoardCard(
    id: Long,
    val columnId: Long,
    val taskId: Long,
    val taskListId: Long,
    override val projectId: Long,
    val details: BoardCardDetails
) : BusinessIdEntity(id), ProjectIdentifiable
