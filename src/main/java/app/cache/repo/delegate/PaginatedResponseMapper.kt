/*
 * Collects a response converter and a body-count function through the PaginatedCacheSource setters
 * and combines them into an IncludedResponseConverter. Both setters must be called before
 * createMapper, because it reads both properties.
 */
package app.cache.repo.delegate

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import app.core.paging.PageSource
import app.paging.fetch.impl.IncludedResponseConverter
import app.property.PropertyDelegates

class PaginatedResponseMapper<ItemResponse : IncludedWrapper<*>, MultipleResponse : IncludedWrapper<*>, Entity : PageSource> :
    PaginatedCacheSource<ItemResponse, MultipleResponse, Entity> {

    // Own JVM names so the private setters do not clash with the overridden setters
    @set:JvmName("assignResponseConverter")
    private var responseConverter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity> by PropertyDelegates.withValue()
    @set:JvmName("assignGetBodyCount")
    private var getBodyCount: (TeamworkPaginatedResponse<MultipleResponse>) -> Int by PropertyDelegates.withValue()

    override fun setResponseConverter(converter: IncludedResponseMapper<ItemResponse, MultipleResponse, Entity>) {
        this.responseConverter = converter
    }

    override fun setGetBodyCount(getCount: (TeamworkPaginatedResponse<MultipleResponse>) -> Int) {
        this.getBodyCount = getCount
    }

    /**
     * Each call passes the values held at that moment, so a later setter call affects only
     * converters created afterwards.
     */
    fun createMapper(): IncludedResponseConverter<ItemResponse, MultipleResponse, Entity> {
        return IncludedResponseConverter.invoke(
            responseConverter,
            getBodyCount
        )
    }
}
