/*
 * Adapts board-card paging to the generic BaseCache, with every network call going through
 * BoardCardPager. The secondary cache and converter are handed to BaseCache unchanged. Paginated
 * responses are split into card wrappers by the pager's extractRequestModels, and result lists are
 * packed into BoardCardPage objects.
 */
package app.analytics.tracking2

import app.board.card2.BoardCardParams
import app.data.repository.paginated.BaseCache
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.board.card.BoardCardPage
import com.zalvalin.projects.data.board.card.api.response.BoardCardResponse.Wrapper
import com.zalvalin.projects.data.board.card.api.response.BoardCardsResponse

class BoardCardCache(
    secondaryCache: app.board.card.cache.BoardCardCache,
    boardCardsConverter: BoardCardConverter,
    private val apiDelegate: BoardCardPager,
) : BaseCache<Long, BoardCard, BoardCardPage, BoardCardParams, Wrapper, BoardCardsResponse>(
    secondaryCache,
    boardCardsConverter,
) {
    override fun getName() = "board_card"

    override fun convertResponses(response: TeamworkPaginatedResponse<BoardCardsResponse>) =
        apiDelegate.extractRequestModels(response)

    override fun createPage(dataList: List<BoardCard>, page: Int, pageSize: Int, totalCount: Int) =
        BoardCardPage(dataList, page, pageSize, totalCount)

    /**
     * The first page is fetched with the page number carried in params and a null requestAfter.
     * With that null, buildPaginatedRequest sends no updated-after date.
     */
    override fun fetchFirstPage(params: BoardCardParams) = apiDelegate.fetchPage(params.page, params, null)

    /**
     * Single-item loads share fetchCard, which returns the body of the pager's one-card request.
     */
    override fun fetchOne(id: Long): Wrapper = fetchCard(id)

    fun fetchCard(id: Long): Wrapper = apiDelegate.fetchBoardCard(id)
}
