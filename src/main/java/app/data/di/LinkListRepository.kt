/*
 * Presents links as a paged list keyed by Long id, giving the request processor and LinkCache to
 * the base list repository and handing fetching and caching to the given LinkRepository.
 */
package app.data.di

import app.cache.source.DataListRepository
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.links.LinkParams
import app.links.LinkParamsBase
import app.link.cache.LinkCache
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.link.Link
import com.zalvalin.projects.business.entity.link.LinkPage

/**
 * Repository for caching API responses to links.
 */
class LinkListRepository(
    requestProcessor: DataRequestProcessor, secondaryListCache: LinkCache, private val repoDelegate: LinkRepository,
) : DataListRepository<Long, Link, LinkPage, LinkParams>(
    requestProcessor, null, secondaryListCache, null
), LinkParamsBase {
    /**
     * The injected LinkRepository serves as the delegate holder for all link loading.
     */
    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, LinkParams, Link, LinkPage, *, *> = repoDelegate

    /**
     * Reports no secondary cache to the base class, although a LinkCache is passed to its
     * constructor.
     */
    override fun hasSecondaryCache(): Boolean = false
}
