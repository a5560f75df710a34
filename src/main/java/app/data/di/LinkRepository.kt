/*
 * Builds the paginated cache behind link loading: single links are fetched from the links API by
 * id, pages come from a project's links endpoint, and responses go through LinkResponseConverter
 * to become Link objects, with LinkCache as the secondary store.
 */
package app.data.di

import app.cache.lazy.BaseCache
import app.cache.repo.PaginatedRepo
import app.cache.source.NameProvider
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.link.api.LinkApiClient
import app.link.cache.LinkCache
import app.links.LinkParams
import app.paging.fetch.impl.PagedResponseConverter
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.link.Link
import com.zalvalin.projects.business.entity.link.LinkPage
import com.zalvalin.projects.data.link.api.response.LinkResponse
import com.zalvalin.projects.data.link.api.response.LinksResponse

class LinkRepository(private val secondaryCache: LinkCache, private val responseConverter: LinkResponseConverter, private val linksApi: LinkApiClient) : BaseCache<Long, LinkParams, Link, LinkPage, LinkResponse, LinksResponse>() {

    private fun getLinkFromSource(id: Long): LinkResponse {
        // Blocking call that unwraps the single link from the response body.
        return linksApi.fetchLink(id).sync().body.link
    }

    private fun fetchLinksPage(page: Int, params: LinkParams): TeamworkPaginatedResponse<LinksResponse> {
        // Only projectId and pageSize are taken from params, and page is the number supplied by
        // the paginated fetcher.
        return linksApi.fetchLinks(params.projectId, page, params.pageSize).sync()
    }

    override fun createCache(): PaginatedRepo<Long, LinkParams, Link, LinkPage, LinkResponse, LinksResponse> {
        return PaginatedRepo.PaginatedCacheBuilder<Long, LinkParams, Link, LinkPage, LinkResponse, LinksResponse>().apply {
            // The cache is identified by the name "links".
            setNameProvider(LinksCacheKey)
            configure {
                item(SingleFetcher(this@LinkRepository::getLinkFromSource))
                items(object : PaginatedFetcher2<LinkParams, LinksResponse> {
                    // nextCursor is ignored, so paging relies on page numbers alone.
                    override fun fetchPage(page: Int, params: LinkParams, nextCursor: String?): TeamworkPaginatedResponse<LinksResponse> {
                        return fetchLinksPage(page, params)
                    }
                })
                // Pulls the raw LinkResponse list out of each page, and the base class receives
                // responseConverter for mapping the items.
                responseTransform(LinkPageExtractor())
            }
            setSecondaryCache(secondaryCache)
            // The same LinkCache also holds the paginated items, and each page is built as a
            // LinkPage.
            withPaginatedItems(secondaryCache) { it.setDataPageFactory(::LinkPage) }
        }.build()
    }

    private inner class LinkPageExtractor : PagedResponseConverter<LinkResponse, LinksResponse, Link>(responseConverter) {
        /**
         * Each page's items come from the links list in the response body.
         */
        override fun extractItemsBase(response: TeamworkPaginatedResponse<LinksResponse>): List<LinkResponse> = response.body.links

    }

    private object LinksCacheKey : NameProvider {
        override fun getName(): String = "links"
    }
}
