/*
 * Adapts a TaskItemContract to a single-card callback and passes each clicked card unchanged to
 * addItem.
 */
package com.zalvalin.projects.core.board.column.view

import com.zalvalin.projects.core.board.cardlist.CardUiModel
import com.zalvalin.projects.core.board.tasks.TaskItemContract

class BoardCardClickReference(private val receiver: TaskItemContract) : ((CardUiModel) -> Unit) {
    override fun invoke(uiCard: CardUiModel) = receiver.addItem(uiCard)
}
