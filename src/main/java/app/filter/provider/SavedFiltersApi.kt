/*
 * Declares the Retrofit endpoints for the user's saved filters, all on one JSON path. The lookup
 * by id and the changed-since page add showDeleted=true, so their results can include deleted
 * filters. The plain page request does not add it.
 */
package app.filter.provider

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.filter.api.response.SavedFiltersResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SavedFiltersApi {
    @GET("/me/savedfilters.json?showDeleted=true")
    fun fetchById(
        @Query("savedFilterId") id: Long
    ): TeamworkCall<SavedFiltersResponse>

    /** Retrieve a paginated list of Filters updated after [updatedAfterDate], including deleted ones **/
    @GET("/me/savedfilters.json?showDeleted=true")
    fun getSavedFiltersUpdated(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("section") section: String,
        @Query("projectId") projectId: Long?,
        @Query("updatedAfterDate") updatedAfterDate: String): TeamworkPaginatedCall<SavedFiltersResponse>

    /**
     * When projectId is null, Retrofit leaves that query parameter out of the URL.
     */
    @GET("/me/savedfilters.json")
    fun getSavedFiltersPage(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("section") section: String,
        @Query("projectId") projectId: Long?): TeamworkPaginatedCall<SavedFiltersResponse>

    companion object Singleton
}
