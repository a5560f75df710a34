/*
 * Screen analytics for board cards that implements the three TaskSectionContract callbacks by
 * logging one fixed event name each through the inherited trackEvent. The EventLogger is handed to
 * ScreenAnalytics and not kept here.
 */
package com.zalvalin.projects.core.board.card.analytics

import com.zalvalin.projects.core.analytics.EventLogger
import com.zalvalin.projects.core.common.analytics.view.ScreenAnalytics

class BoardCardAnalytics(tracker: EventLogger) :
    ScreenAnalytics(tracker), TaskSectionContract {

    override fun onLoadStart() {
        trackEvent(EVENT_BOARD_CARD_REMOVE_FROM_BOARD)
    }

    override fun onLoadEnd() {
        trackEvent(EVENT_BOARD_CARD_MOVE_TO_NEXT_COLUMN)
    }

    override fun refresh() {
        trackEvent(EVENT_BOARD_CARD_MOVE_TO_DIFFERENT_COLUMN)
    }

    private companion object {
        const val EVENT_BOARD_CARD_REMOVE_FROM_BOARD = "board_card_remove_from_board"
        const val EVENT_BOARD_CARD_MOVE_TO_NEXT_COLUMN = "board_card_move_to_next_column"
        const val EVENT_BOARD_CARD_MOVE_TO_DIFFERENT_COLUMN = "board_card_move_to_different_column"
    }
}
