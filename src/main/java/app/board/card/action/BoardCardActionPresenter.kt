/*
 * Sends card move requests through DataSender and asks the board to refresh when a moved card's
 * result comes back. Both move methods build the same per-card callbacks key and pass its hash as
 * a Long id with it. moveBoardCard goes through removeDataAsync with a count request.
 * moveBoardCardToColumn goes through sendUpdateDataAsync with a find request. onPreDataDelivered
 * rebuilds the key from the delivered card's id and dispatches BoardRefreshRequested only on a
 * match.
 */
package app.board.card.action

import app.board.card2.BoardCardRequests
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.events.AppEventType
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.board.card.BoardCard
import board.event.BoardUpdatedEvent

class BoardCardActionPresenter(completeActionDelegate: BoardCardFlagUpdater, private val columnActionDelegate: BoardCardIdUpdater, private val cardsRepo: BoardCardRequests, private val eventManager: BroadcastDispatcher<AppEventType>) : DataSender<Void, Long, BoardCard, DraftItemListener<Long, BoardCard>>(eventManager), BoardCardMoveContract {

    private val keyFactory = CallbackKeyFactory()


    /**
     * Builds a key from the card id alone, so every move of one card, whichever method starts it,
     * shares one key and one derived id.
     */
    private class CallbackKeyFactory {
        fun buildKey(cardId: Long): String {
            return "callbacks_key:(re)move:card:" + cardId
        }
    }

    override fun moveBoardCard(cardId: Long, columnId: Long, changeStateAction: RevertableStateAction<Long, Long>) {
        val callbacksKey = keyFactory.buildKey(cardId)
        // The Long id is the key's String hashCode, so equal keys always give equal ids.
        removeDataAsync(cardId, callbacksKey.hashCode().toLong(), callbacksKey, { cardsRepo.countBoardCards(cardId, columnId) }, columnActionDelegate, changeStateAction)
    }

    override fun moveBoardCardToColumn(cardId: Long, columnId: Long, cardPos: Long?, changeStateAction: RevertableStateAction<Long, Long>) {
        val callbacksKey = keyFactory.buildKey(cardId)
        sendUpdateDataAsync(cardId, callbacksKey.hashCode().toLong(), callbacksKey, { cardsRepo.findBoardCard(cardId, columnId, cardPos) }, columnActionDelegate, changeStateAction)
    }

    override fun onPreDataDelivered(data: BoardCard, dataParams: DataParams, callbacksKey: String) {
        super.onPreDataDelivered(data, dataParams, callbacksKey)
        // Only results sent under this card's move key refresh the board
        if (callbacksKey != keyFactory.buildKey(data.id)) {
            return
        }
        // BoardColumnPresenter2 handles this event by reloading its column when the projectId
        // matches.
        eventManager.dispatch(AppEventType.BoardRefreshRequested, BoardUpdatedEvent(projectId = data.projectId))
    }
}
