/*
 * Retrofit endpoints for links: a paged list for one project and a single link by id.
 */
package app.link.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.link.api.response.LinkResponse
import com.zalvalin.projects.data.link.api.response.LinksResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * LinkApi
 *
 * Web Service calls for Links
 */
interface LinkApi {

    /**
     * page and pageSize are sent as query parameters, and the result comes back as a paginated
     * call of LinksResponse.
     */
    @GET("/projects/{projectId}/links.json")
    fun fetchLinks(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): TeamworkPaginatedCall<LinksResponse>

    /**
     * The single link arrives inside LinkResponse.Wrapper, which callers unwrap to reach the link.
     */
    @GET("/links/{linkId}.json")
    fun fetchLink(
        @Path("linkId") linkId: Long
    ): TeamworkCall<LinkResponse.Wrapper>

    companion object LinkApiHolder
}
