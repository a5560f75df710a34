/*
 * Takes a paged response's total from a function supplied by the caller and inherits all item
 * extraction and mapping.
 */
package app.paging.fetch.impl

import app.core.paging.PageSource
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper

class LambdaPageCounter<
    ItemResponse : IncludedWrapper<*>,
    MultipleResponse : IncludedWrapper<*>,
    Entity : PageSource
    >(
    private val countFunction: TeamworkPaginatedResponse<out MultipleResponse>.() -> Number,
    private val includedConverter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity>,
    responseConverter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity>
) : IncludedResponseConverter<ItemResponse, MultipleResponse, Entity>(responseConverter) {

    // The Number result is narrowed with toInt, so a fractional total is cut toward zero: 12.7
    // gives 12.
    override fun getTotalCount(response: TeamworkPaginatedResponse<MultipleResponse>): Int {
        return response.countFunction().toInt()
    }
}
