package com.zalvalin.projects.core.board.column.view

import com.zalvalin.projects.core.board.card.model.BoardCardUiModel
import com.zalvalin.projects.core.board.tasks.TaskItemContract

/**
 * Forwards a card action, with the card's adapter position, to the presenter.
 */
class BoardCardActionReference(private val receiver: TaskItemContract) : ((Int, BoardCardUiModel) -> Unit) {
    override fun invoke(position: Int, uiCard: BoardCardUiModel) = receiver.onBoardCardActionClick(position, uiCard)
}
