/*
 * Single-item repository that forwards each CompositeRepository call to an inner CachedItemQuery
 * built over the secondary store and the item mapper. It passes itself in two of that helper's
 * collaborator slots. The helper's fetchOne calls back into this class's fetchOne to get one raw
 * response.
 */
package app.data.repository.paginated

import app.cache.disk.KeyValueStore
import app.cache.query.CachedItemQuery
import app.cache.source.repository.query.CompositeRepository
import app.cache.source.repository.query.fetch.ItemMapper
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import app.paging.fetch.impl.EntityConverter
import io.reactivex.annotations.Beta

/**
 * Base for single item caches; delegates to a [CachedItemQuery].
 */
@Beta
abstract class RemoteDataSource<Key, Entity : PageSource, Response : Any> protected constructor(
    secondaryCache: KeyValueStore<Key, Entity>,
    protected val converterModule: ItemMapper<Response, Entity>
) : CompositeRepository<Key, Entity, Response> {

    /**
     * Built during construction, and read by every forwarding method below.
     */
    private val delegateCache: CompositeRepository<Key, Entity, Response> = ConverterCacheHelper(
        secondaryCache,
        converterModule
    )

    /**
     * Inner, so fetchOne can call back into the enclosing instance.
     */
    private inner class ConverterCacheHelper(secondaryCache: KeyValueStore<Key, Entity>, converterModule: ItemMapper<Response, Entity>) :
        CachedItemQuery<Key, Entity, Response>(
            secondaryCache,
            this@RemoteDataSource,
            converterModule,
            this@RemoteDataSource
        ) {

        // Routes the helper's single-item fetch back to the outer fetchOne.
        override fun fetchOne(key: Key): Response {
            return this@RemoteDataSource.fetchOne(key)
        }
    }

    override fun keyToString(key: Key): String {
        return delegateCache.keyToString(key)
    }

    override fun keyName(key: Key): String {
        return delegateCache.keyName(key)
    }

    /**
     * Wraps a ResponseMapper in an EntityConverter, which then becomes converterModule.
     */
    protected constructor(
        secondaryCache: KeyValueStore<Key, Entity>,
        responseConverter: ResponseMapper<Response, Entity>
    ) : this(secondaryCache, EntityConverter(responseConverter))

    /**
     * load, buildQuery, toQuery and fromQuery all forward unchanged to delegateCache.
     */
    override fun load(key: Key): Entity {
        return delegateCache.load(key)
    }

    override fun buildQuery(key: Key, entity: Entity?): Entity {
        return delegateCache.buildQuery(key, entity)
    }

    override fun toQuery(data: Entity): Entity {
        return delegateCache.toQuery(data)
    }

    override fun fromQuery(queryData: Entity): Entity {
        return delegateCache.fromQuery(queryData)
    }
}
