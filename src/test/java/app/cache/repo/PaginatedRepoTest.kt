/*
 * Builds a PaginatedRepo over an in-memory source with no network. page(n) makes a fake OkHttp
 * response that carries paging headers and a LinksResponse for the ids listed in pages. link(id)
 * parses each link from JSON with the app's Moshi instance. The builder wires a single-item
 * fetcher, a page fetcher, a converter from link responses to Link entities, and one
 * DefaultPagedStore. The test reads the first page as entities, fetches page two raw, loads one
 * item, and checks the key strings the repo derives.
 */
package app.cache.repo

import app.api.network.ProjectsNetworkConfig
import app.cache.key2.PageKey
import app.cache.loader.memory.DefaultPagedStore
import app.cache.source.NameProvider
import app.cache.source.repository.query.fetch.PaginatedFetcher2
import app.cache.source.repository.query.fetch.SingleFetcher
import app.data.di.LinkResponseConverter
import app.paging.fetch.impl.PagedResponseConverter
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse
import com.zalvalin.projects.business.entity.link.Link
import com.zalvalin.projects.business.entity.link.LinkPage
import com.zalvalin.projects.data.link.api.response.LinkResponse
import com.zalvalin.projects.data.link.api.response.LinksResponse
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test

/** A paged repository configured the way the link cache configures it, over a source of two pages. */
class PaginatedRepoTest {

    /**
     * Page 1 holds ids 1 and 2 and page 2 holds id 3, which agrees with the X-Pages header of 2
     * and the X-Records header of 3.
     */
    private val pages = mapOf(1 to listOf(1L, 2L), 2 to listOf(3L))

    private fun link(id: Long): LinkResponse = ProjectsNetworkConfig.moshi.adapter(LinkResponse::class.java).fromJson(
        """{"id": $id, "name": "Link $id", "category-name": "General", "category-id": 4, "project-id": 10,
           "created-date": "2026-01-05T10:00:00Z", "created-by-userId": 1}""")!!

    private fun page(number: Int): TeamworkPaginatedResponse<LinksResponse> {
        val raw = Response.Builder().request(Request.Builder().url("http://localhost/links.json?page=$number").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .header("X-Page", "$number").header("X-Pages", "2").header("X-Records", "3").build()
        // getValue throws for a page number missing from the map, so a request for page 3 fails
        // instead of returning an empty page.
        return TeamworkPaginatedResponse(raw, LinksResponse(pages.getValue(number).map(::link)))
    }

    private val repo = PaginatedRepo.PaginatedCacheBuilder<Long, PageKey, Link, LinkPage, LinkResponse, LinksResponse>().apply {
        // The same store instance is passed below both as the secondary cache and as the
        // paged-items store.
        val store = DefaultPagedStore<Long, Link, PageKey>()
        setNameProvider(NameProvider { "links" })
        configure {
            item(SingleFetcher { id -> link(id) })
            items(object : PaginatedFetcher2<PageKey, LinksResponse> {
                override fun fetchPage(page: Int, params: PageKey, tag: String?) = page(page)
            })
            responseTransform(object : PagedResponseConverter<LinkResponse, LinksResponse, Link>(LinkResponseConverter()) {
                // Only the list of links is taken from the body, and !! throws if a response has
                // no body.
                override fun extractItemsBase(response: TeamworkPaginatedResponse<LinksResponse>) = response.body!!.links
            })
        }
        setSecondaryCache(store)
        withPaginatedItems(store) { it.setDataPageFactory(::LinkPage) }
    }.build()

    @Test fun loadsTheFirstPageAsEntitiesThenTheNextPageAndOneItem() {
        val params = PageKey(1, 1)
        val firstPage = repo.sourceFor(params)
        assertEquals(listOf("Link 1", "Link 2"), repo.resultFrom(firstPage, params).map { it.name })
        // The description joins the provider's name, ".query:" and the PageKey's hash code, so
        // equal keys give equal descriptions.
        assertEquals("links.query:${params.hashCode()}", repo.describeParam(params))

        val next = repo.fetchPage(2, params, null)
        assertEquals(2, next.page)
        assertEquals(listOf(3L), next.body!!.links.map { it.id })

        assertEquals("Link 3", repo.load(3L).name)
        // Item keys join "item:", the provider's name and the id.
        assertEquals("item:links:3", repo.keyToString(3L))
    }
}
