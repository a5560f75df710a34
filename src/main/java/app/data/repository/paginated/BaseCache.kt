package app.data.repository.paginated

import app.cache.disk.QueryStore
import app.cache.key2.PageKey
import app.cache.loader.KeyedMapper
import app.core.paging.Page
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import io.reactivex.annotations.Beta

/**
 * A cache that wraps another cache to provide paginated/page based cache results.
 */
@Beta
abstract class BaseCache<Key,
        Value : PageSource,
        ListSource : Page<Value>,
        Params : PageKey,
        Response : Any,
        PageResponse> protected constructor(
    secondaryCache: QueryStore<Key, Value, Params>,
    responseConverter: ResponseMapper<Response, Value>
) : PagedHelperBase<Key, Value, ListSource, Params, Response, PageResponse>(
    secondaryCache, responseConverter
), KeyedMapper<Key, Value, Value>
