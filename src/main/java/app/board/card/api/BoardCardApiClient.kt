/*
 * Implements BoardCardApi by forwarding each call unchanged to the service property inherited from
 * ServiceHolder, so callers can depend on the interface alone. Every method passes its arguments
 * in the same order and returns the service's call object as is.
 */
package app.board.card.api

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.board.card.api.request.BoardCardMoveRequestPayload
import com.zalvalin.projects.data.board.card.api.request.BoardCardRemoveRequestPayload
import com.zalvalin.projects.data.board.card.api.response.BoardCardResponse
import com.zalvalin.projects.data.board.card.api.response.BoardCardsResponse

/**
 * Is both a holder of a BoardCardApi service and a BoardCardApi itself, so it can stand wherever
 * the interface is expected.
 */
class BoardCardApiClient : ServiceHolder<BoardCardApi>(), BoardCardApi {

    override fun getColumnCards(boardColumnId: Long,
                                page: Int,
                                pageSize: Int,
                                sortBy: String,
                                sortOrder: String,
                                updatedAfterDate: String?,
                                showDeleted: Boolean?): TeamworkPaginatedCall<BoardCardsResponse> {

        // Argument order must match the interface exactly: sortBy and sortOrder are both String,
        // so swapping them would still compile and send each value under the other's name.
        return service.getColumnCards(boardColumnId,
                page,
                pageSize,
                sortBy,
                sortOrder,
                updatedAfterDate,
                showDeleted)
    }

    override fun getProjectCards(projectId: Long,
                                 page: Int,
                                 pageSize: Int,
                                 sortBy: String,
                                 sortOrder: String,
                                 updatedAfterDate: String?,
                                 showDeleted: Boolean?): TeamworkPaginatedCall<BoardCardsResponse> {
        // Same pass-through as getColumnCards, keyed by project id instead of column id.
        return service.getProjectCards(projectId, page, pageSize, sortBy, sortOrder, updatedAfterDate, showDeleted)
    }

    override fun getCard(boardCardId: Long): TeamworkCall<BoardCardResponse.Wrapper> {
        return service.getCard(boardCardId)
    }

    override fun moveCard(cardId: Long, payload: BoardCardMoveRequestPayload): TeamworkCall<Unit> {
        return service.moveCard(cardId, payload)
    }

    /**
     * Forwards the removal payload untouched to the body-carrying DELETE declared in BoardCardApi.
     */
    override fun deleteCard(cardId: Long, payload: BoardCardRemoveRequestPayload): TeamworkCall<Unit> {
        return service.deleteCard(cardId, payload)
    }
}
