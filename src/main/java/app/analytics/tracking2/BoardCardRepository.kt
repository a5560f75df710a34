/*
 * Serves board cards through the shared cache-backed repository base, with the card pager as
 * remote source and parameter handler and BoardCardCache as local store. Reads go through the base
 * query helpers. Moving a card, removing a card and clearing a column are each wrapped in a cache
 * request builder whose source action does the work. Server changes are followed by update or
 * delete notifications through the base class, and a finished prefetch dispatches an update event
 * for each card not marked deleted.
 */
package app.analytics.tracking2

import app.board.card.cache.BoardCardCache
import app.board.card2.BoardCardParams
import app.board.card2.BoardCardRequests
import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.cache.key2.CacheKeyMarker
import app.cache.source.ParamsConsumer
import app.cache.source.RepoBackedRepository
import app.events.AppEventType
import app.timestamp.TimestampedEntity
import board.card.event.BoardCardUpdatedEvent
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.board.card.BoardCardPage
import java.io.IOException

/**
 * The base class gets a null second argument, and the card cache is both passed to it and kept
 * here for the column deletes below.
 */
class BoardCardRepository(requestProcessor: DataRequestProcessor,
                                               private val boardCardsCache : BoardCardCache,
                                               repoHelper : app.analytics.tracking2.BoardCardCache,
                                               private val apiDelegate: BoardCardPager,
                                               override val eventManager: BroadcastDispatcher<AppEventType>) :
        RepoBackedRepository<Long, BoardCard, BoardCardPage, BoardCardParams>(requestProcessor,
                null,
                boardCardsCache,
                repoHelper,
                eventManager), BoardCardRequests {

    override fun getParamsHandler(): ParamsConsumer<BoardCardParams> {
        return apiDelegate
    }

    /**
     * Drops every cached card of the request's column; the cast throws ClassCastException if the
     * key is not a BoardCardParams.
     */
    override fun onPreCreate(requestParams: CacheKeyMarker, data: Resource<*>) {
        boardCardsCache.deleteByColumn((requestParams as BoardCardParams).columnId)
    }

    override fun onPrefetchComplete(prefetchParams: BoardCardParams, data: Resource<List<BoardCard>>) {
        // Deleted cards are skipped, so a prefetch of three cards with one marked deleted
        // dispatches two BoardCardUpdated events, each carrying that card's id, project, column
        // and modification time.
        data.get().filter { !it.isDeleted }.forEach {
            eventManager.dispatch(AppEventType.BoardCardUpdated,
                    BoardCardUpdatedEvent(entityId = it.id,
                            projectId = it.projectId,
                            columnId = it.columnId,
                            lastModifiedAt = it.lastModifiedAt))
        }
    }

    /**
     * Moves the card on the server into columnId after positionAfterId, then reloads it with
     * refreshSingleEntity and reports the reloaded copy as updated; if the move throws, nothing is
     * refreshed or fired.
     */
    @Throws(Exception::class)
    private fun loadCard(cardId: Long,
                         columnId: Long,
                         positionAfterId: Long?): BoardCard {
        apiDelegate.moveCard(cardId, columnId, positionAfterId)
        // the moved card must carry a modification time for the update event
        val item = refreshSingleEntity(cardId)
        // Throws IllegalStateException when the refreshed item is not a TimestampedEntity, before
        // any update is fired.
        check(item is TimestampedEntity) { "Item must be a ModifiableEntity" }
        fireEntityUpdated(item, item.javaClass, item.lastModifiedAt)
        return item as BoardCard
    }

    @Throws(TeamworkHttpException::class, IOException::class)
    private fun deleteCard(cardId: Long, boardColumnId: Long): Long {
        apiDelegate.removeCard(cardId, boardColumnId)
        fireEntityDeleted(cardId, BoardCard::class.java, null)
        return cardId
    }

    override fun getBoardCard(cardId: Long): DataRequest.DataRequestBuilder<BoardCard> {
        return getQueryItem(cardId)
    }

    override fun getBoardCardPage(params: BoardCardParams): DataRequest.DataRequestBuilder<BoardCardPage> {
        return getQueryItemsRequest(params)
    }

    /**
     * Builds a request whose source action removes the card from the column through deleteCard and
     * yields that card's id; the context name records both ids.
     */
    override fun countBoardCards(cardId: Long, boardColumnId: Long): DataRequest.DataRequestBuilder<Long> {
        val finalBuilder = DataRequest2.CacheRequestBuilder<Long>()

        finalBuilder.setContextName("removeCardFromBoard($cardId:$boardColumnId)")
        finalBuilder.withCacheModeCheck()

        finalBuilder.setSourceAction(object : SourceFetchAction<Long> {
            @Throws(TeamworkHttpException::class, IOException::class)
            override fun fetch(): Long {
                return deleteCard(cardId, boardColumnId)
            }
        })

        return requestBuilder(finalBuilder)
    }

    /**
     * Builds a request whose source action moves the card through loadCard and yields the
     * refreshed card.
     */
    override fun findBoardCard(cardId: Long,
                                  columnId: Long,
                                  positionAfterId: Long?): DataRequest.DataRequestBuilder<BoardCard> {
        val finalBuilder = DataRequest2.CacheRequestBuilder<BoardCard>()

        finalBuilder.setContextName("moveBoardCardToColumn($cardId:$columnId)")
        finalBuilder.withCacheModeCheck()

        finalBuilder.setSourceAction(object : SourceFetchAction<BoardCard> {
            @Throws(Exception::class)
            override fun fetch(): BoardCard {
                return loadCard(cardId, columnId, positionAfterId)
            }
        })

        return requestBuilder(finalBuilder)
    }

    /**
     * Builds a request whose source action only clears the column's cards from the local cache; no
     * server call is made.
     */
    override fun deleteBoardCard(boardColumnId: Long): DataRequest.DataRequestBuilder<Unit> {
        val finalBuilder = DataRequest2.CacheRequestBuilder<Unit>()

        finalBuilder.setContextName("removeCardsFromBoardColumn($boardColumnId)")
        finalBuilder.withCacheModeCheck()

        finalBuilder.setSourceAction(object : SourceFetchAction<Unit> {
            override fun fetch() = clearColumn()

            fun clearColumn() {
                boardCardsCache.deleteByColumn(boardColumnId)
            }
        })

        return requestBuilder(finalBuilder)
    }

    /**
     * Always true; the card cache keeps each card's task in a separate secondary cache.
     */
    override fun hasSecondaryCache(): Boolean {
        return true
    }
}
