/*
 * Declares the Retrofit endpoints for search: a v2 search across item types and a v3 comments
 * query, each returning a paginated call. Fixed options sit in each path's query string, while
 * page, size, term and filters are appended by the @Query parameters. Retrofit leaves out nullable
 * ones such as sortOrder and projectId when they are null. The comments endpoint's include and
 * fields lists supply the included records that CommentSearchResultConverter looks up. The
 * RenderHtml: false header is sent only with that comments request.
 */
package app.search.factory

import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.search.api.response.CommentSearchResultsResponse
import com.zalvalin.projects.data.search.api.response.SearchResultsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SearchApi {
    /**
     * Returns the search results for the provided [searchTerm] and [projectId].
     */
    @GET("projects/api/v2/search.json?searchForIsList=true&skipES=false&getUsers=true&separateUsers=true&formatEventDates=true&eventsInUTC=true")
    fun searchResults(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchTerm") searchTerm: String,
        @Query("searchFor") searchType: String,
        @Query("includeCompletedItems") includeCompletedItems: Boolean,
        @Query("sortOrder") sortOrder: String?,
        @Query("projectId") projectId: Long?
    ): TeamworkPaginatedCall<SearchResultsResponse.Wrapper>

    /**
     * Returns the comment search results for the provided [searchTerm] and project [projectId].
     */
    @Headers("RenderHtml: false")
    @GET("projects/api/v3/comments.json?include=users,projects,projects.companies,tasks,relatedFiles,notebooks,milestones&fields[tasks]=id,name,parentTaskId&fields[milestones]=id,name&fields[notebooks]=id,name&fields[fileVersions]=fileVersionId,displayName&fields[companies]=id,name&fields[projects]=id,companyId,name&fields[users]=id,firstName,lastName,avatarUrl&objectTypes=notebook,task,milestone,file")
    fun searchComments(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchTerm") searchTerm: String,
        @Query("projectIds") projectId: Long?
    ): TeamworkPaginatedCall<CommentSearchResultsResponse>

    companion object Holder
}
