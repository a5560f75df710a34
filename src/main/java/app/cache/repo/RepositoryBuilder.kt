/*
 * Builds a single-item cached query repository from a key-value cache and from an API delegate's
 * item fetcher and response transform; withSecondaryCache returns the builder so it can be chained
 * before build.
 */
package app.cache.repo

import app.cache.disk.KeyValueStore
import app.cache.query.CachedItemQuery
import app.cache.repo.delegate.ResponseWrapper
import app.cache.source.NameProvider
import app.cache.source.repository.query.CompositeRepository
import app.core.paging.PageSource
import app.property.withInitialValue

class RepositoryBuilder<Key, Entity : PageSource, Response> internal constructor(
    private val provideEntityLabelGenerator: () -> NameProvider,
    private val provideApiDelegate: () -> ResponseWrapper<Key, *, Entity, Response, *>
) {
    // <editor-fold desc="Configuration">
    private var secondaryCache by withInitialValue<KeyValueStore<Key, Entity>?>()


    fun withSecondaryCache(
        cache: KeyValueStore<Key, Entity>
    ): RepositoryBuilder<Key, Entity, Response> {
        this.secondaryCache = cache
        return this
    }
    // </editor-fold>

    fun build(): CompositeRepository<Key, Entity, Response> {
        val provider = provideApiDelegate()

        // The !! throws NullPointerException if secondaryCache is still null here, so
        // withSecondaryCache must be called before build.
        return CachedItemQuery(
            secondaryCache!!,
            provider.item,
            provider.responseTransform,
            provideEntityLabelGenerator()
        )

    }
}
