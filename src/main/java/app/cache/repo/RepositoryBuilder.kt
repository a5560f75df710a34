package app.cache.repo

import app.cache.disk.KeyValueStore
import app.cache.query.CachedItemQuery
import app.cache.repo.delegate.ResponseWrapper
import app.cache.source.NameProvider
import app.cache.source.repository.query.CompositeRepository
import app.property.withInitialValue

/**
 * Both providers are invoked on each build call, not at construction.
 */
class RepositoryBuilder internal constructor(
    private val provideEntityLabelGenerator: () -> NameProvider,
    private val provideApiDelegate: () -> ResponseWrapper<*, *, *, *, *>
) {
    // <editor-fold desc="Configuration">
    private var secondaryCache by withInitialValue<KeyValueStore?>()


    /**
     * Returns this for chaining; a later call replaces the earlier cache.
     */
    fun withSecondaryCache(
        cache: KeyValueStore
    ): RepositoryBuilder {
        this.secondaryCache = cache
        return this
    }
    // </editor-fold>

    fun build(): CompositeRepository {
        val provider = provideApiDelegate()

        // The cache is read now, so a later withSecondaryCache does not reach this repository.
        return CachedItemQuery(
            storage = secondaryCache,
            itemSource = provider.issue2,
            responseTransform = provider.responseTransform2,
            entityNameProvider = provideEntityLabelGenerator()
        )

    }
}
