/*
 * Adapts included-response mappers to paged conversion. extractItems passes the page body to the
 * mapper's mapList, and each item then reaches the inherited mapEntity through the narrowed
 * converter.
 */
package app.paging.fetch.impl

import app.core.paging.PageSource
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper

// Allows using included response data mappers
open class IncludedResponseConverter<
    ItemResponse : IncludedWrapper<*>,
    MultipleResponse : IncludedWrapper<*>,
    Entity : PageSource
    >(
    responseConverter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity>
) : PagedResponseConverter<ItemResponse, MultipleResponse, Entity>(responseConverter) {

    // The factory returns a LambdaPageCounter whose total comes from getBodyCount instead of the
    // page's item count. The same mapper is passed as both of its converters. The unchecked cast
    // is needed because the counting lambda receives an out-projected response type.
    companion object {
        /**
         * A converter whose total count is [getBodyCount] of the whole paginated response.
         */
        operator fun <ItemResponse : IncludedWrapper<*>, MultipleResponse : IncludedWrapper<*>, Entity : PageSource> invoke(
            responseConverter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity>,
            getBodyCount: (TeamworkPaginatedResponse<MultipleResponse>) -> Int
        ): IncludedResponseConverter<ItemResponse, MultipleResponse, Entity> =
            @Suppress("UNCHECKED_CAST")
            LambdaPageCounter({ getBodyCount(this as TeamworkPaginatedResponse<MultipleResponse>) }, responseConverter, responseConverter)
    }

    // Narrowing the type exposes mapList to extractItems.
    override val converter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity> = responseConverter

    // Overrides the throwing default, so items come from the mapper's list mapping.
    override fun extractItems(response: TeamworkPaginatedResponse<MultipleResponse>): List<ItemResponse> =
        converter.mapList(response.body)
}
