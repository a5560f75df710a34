package com.zalvalin.projects.core.board.column.view

import com.zalvalin.projects.core.board.card.model.BoardCardUiModel
import com.zalvalin.projects.core.board.tasks.TaskItemContract

/**
 * Forwards a tapped card to the presenter given at construction.
 */
class BoardCardClickReference(private val receiver: TaskItemContract) : ((BoardCardUiModel) -> Unit) {
    override fun invoke(uiCard: BoardCardUiModel) = receiver.onBoardCardClick(uiCard)
}
