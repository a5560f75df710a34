/*
 * Repository base for API responses with side-loaded data. The same IncludedResponseMapper is
 * handed to BaseCache as the response mapper and also unwraps paginated responses here.
 */
package app.data.repository.paginated

import app.cache.disk.QueryStore
import app.cache.key2.PageKey
import app.cache.loader.KeyedMapper
import app.core.paging.Page
import app.core.paging.PageSource
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper
import io.reactivex.annotations.Beta

/**
 * An abstract implementation for caches backed by an API that can return sideloaded data.
 */
@Beta
abstract class RemoteRepositoryBase<Key,
        Value : PageSource,
        ListSource : Page<Value>,
        Params : PageKey,
        Response : IncludedWrapper<*>,
        PageResponse : IncludedWrapper<*>> protected constructor(
    secondaryCache: QueryStore<Key, Value, Params>,
    private val converter: IncludedResponseMapper<Response, PageResponse, Value>
) : BaseCache<Key, Value, ListSource, Params, Response, PageResponse>(
    secondaryCache,
    converter
), KeyedMapper<Key, Value, Value> {

    /**
     * Open, so subclasses can change the mapper used by convertResponses; the parent still keeps
     * the constructor's converter.
     */
    protected open fun getConverter(): IncludedResponseMapper<Response, PageResponse, Value> {
        return converter
    }

    /**
     * Final: each page body goes through mapList, and PaginatedCacheBase takes the resulting list
     * size as the total count.
     */
    final override fun convertResponses(response: TeamworkPaginatedResponse<PageResponse>): List<Response> {
        val converter = getConverter()
        return converter.mapList(response.body)
    }
}
