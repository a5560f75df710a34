/*
 * Adapts a TaskItemContract to a (position, card) callback and passes both values unchanged to
 * setItemAt.
 */
package com.zalvalin.projects.core.board.column.view

import com.zalvalin.projects.core.board.cardlist.CardUiModel
import com.zalvalin.projects.core.board.tasks.TaskItemContract

class BoardCardActionReference(private val receiver: TaskItemContract) : ((Int, CardUiModel) -> Unit) {
    override fun invoke(position: Int, uiCard: CardUiModel) = receiver.setItemAt(position, uiCard)
}
