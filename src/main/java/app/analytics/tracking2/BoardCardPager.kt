/*
 * Runs board-card network calls: paged listing by column or by project, a single-card fetch,
 * moving a card and deleting one. Each call is executed with sync(). Page responses become
 * wrappers that pair each card with the page's shared people map, and parsePage turns those into
 * BoardCard entities through BoardCardConverter. A preference key per params identifies where the
 * updated-after time for incremental fetches is stored.
 */
package app.analytics.tracking2

import android.content.SharedPreferences
import app.board.card.api.BoardCardApiClient
import app.board.card2.BoardCardParams
import app.dates.CalendarDates
import app.paginated.fetch.PaginatedDataSource
import app.util.text.StringBooleans
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.data.board.card.api.request.BoardCardMoveRequestPayload
import com.zalvalin.projects.data.board.card.api.request.BoardCardRemoveRequestPayload
import com.zalvalin.projects.data.board.card.api.response.BoardCardResponse.Wrapper
import com.zalvalin.projects.data.board.card.api.response.BoardCardsResponse

class BoardCardPager(
    prefs: SharedPreferences,
    private val boardCardsApi: BoardCardApiClient,
    private val boardCardsConverter: BoardCardConverter,
) : PaginatedDataSource<Wrapper, BoardCardsResponse, BoardCardParams, BoardCard>(
    prefs
) {
    companion object {
        const val PAGE_SIZE = 200
    }

    /**
     * The base class is told about at most 2 pages of PAGE_SIZE items. The requests themselves
     * send params.pageSize.
     */
    override fun getMaxPages() = 2
    override fun getPageSize() = PAGE_SIZE

    /**
     * The key depends only on params.hashCode(). For example, a hash of 42 gives
     * "prefs:board_cards_cache/42/updated_after", and any params with the same hash share that
     * entry.
     */
    override fun toKey(params: BoardCardParams) =
        "prefs:board_cards_cache/${params.hashCode()}/updated_after"

    override fun buildPaginatedRequest(
        page: Int,
        params: BoardCardParams,
        requestAfter: String?
    ): TeamworkPaginatedCall<BoardCardsResponse> {
        // A null requestAfter stays null. showDeleted is derived from this normalized value, so
        // incremental requests can also return deleted cards.
        val requestAfterParam = requestAfter?.let { CalendarDates.normalize(it) }
        // A valid column id takes precedence. Only when it is invalid are cards requested for
        // params.projectId.
        return if (BusinessIdEntity.isValidId(params.columnId)) {
            boardCardsApi.getColumnCards(
                boardColumnId = params.columnId,
                page = page,
                pageSize = params.pageSize,
                sortBy = params.orderBy,
                sortOrder = params.orderMode,
                updatedAfterDate = requestAfterParam,
                showDeleted = StringBooleans.toTrueIfNotBlank(requestAfterParam),
            )
        } else {
            boardCardsApi.getProjectCards(
                projectId = params.projectId,
                page = page,
                pageSize = params.pageSize,
                sortBy = params.orderBy,
                sortOrder = params.orderMode,
                updatedAfterDate = requestAfterParam,
                showDeleted = StringBooleans.toTrueIfNotBlank(requestAfterParam),
            )
        }
    }

    override fun fetchPage(
        page: Int,
        params: BoardCardParams,
        requestAfter: String?
    ): TeamworkPaginatedResponse<BoardCardsResponse> {
        return buildPaginatedRequest(page, params, requestAfter).sync()
    }

    /**
     * Every wrapper gets the same people map from the page body. BoardCardConverter.personInfo
     * resolves ids against that map.
     */
    override fun extractRequestModels(response: TeamworkPaginatedResponse<BoardCardsResponse>) =
        response.body.cards.map { Wrapper(it, response.body.people) }

    /**
     * Each extracted wrapper is mapped with BoardCardConverter.mapEntity, so one card that fails
     * conversion makes the whole page throw.
     */
    override fun parsePage(response: TeamworkPaginatedResponse<BoardCardsResponse>) =
        extractItems(response).map { boardCardsConverter.mapEntity(it) }

    /**
     * Returns the body of the one-card request. BoardCardCache.fetchCard and fetchOne rely on
     * this.
     */
    fun fetchBoardCard(id: Long): Wrapper {
        return boardCardsApi.getCard(id).sync().body
    }

    fun moveCard(cardId: Long, columnId: Long?, positionAfterId: Long?) {
        // cardId is sent both as the call argument and inside the payload. A null columnId or
        // positionAfterId is passed through unchanged.
        boardCardsApi.moveCard(
            cardId = cardId,
            payload = BoardCardMoveRequestPayload(
                cardId = cardId,
                columnId = columnId,
                positionAfterId = positionAfterId,
            ),
        ).sync()
    }

    /**
     * Unlike moveCard, which discards its response, this returns the executed response so callers
     * can inspect it.
     */
    fun removeCard(cardId: Long, boardColumnId: Long): TeamworkResponse<Unit> {
        return boardCardsApi.deleteCard(
            cardId = cardId,
            payload = BoardCardRemoveRequestPayload(boardColumnId = boardColumnId),
        ).sync()
    }
}
