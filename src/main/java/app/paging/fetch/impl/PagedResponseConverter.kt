package app.paging.fetch.impl

import app.cache.source.repository.query.fetch.PagedItemMapper
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse

open class PagedResponseConverter<ItemResponse : Any, MultipleResponse, Entity : PageSource> constructor(
	responseConverter: ResponseMapper<ItemResponse, Entity>
) : EntityConverter<ItemResponse, Entity>(responseConverter), PagedItemMapper<ItemResponse, MultipleResponse, Entity> {

	/**
	 * Goes through extractItemsBase, so this throws unless a subclass overrides extractItemsBase or extractItems.
	 */
	override fun extractItems(response: TeamworkPaginatedResponse<MultipleResponse>): List<ItemResponse> = extractItemsBase(response)

	/** Default item extraction; throws unless a subclass overrides it. */
	open fun extractItemsBase(response: TeamworkPaginatedResponse<MultipleResponse>): List<ItemResponse> {
		throw UnsupportedOperationException("Must explicitly override getRequestBody() or processResponse()")
	}

	override fun getTotalCount(response: TeamworkPaginatedResponse<MultipleResponse>): Int {
		// The total is the item count of this one page, so the syncer's full-page check compares
		// page size with maxPageSize. extractItemsBase runs again here, not reusing extractItems.
		return extractItemsBase(response).size
	}
}
