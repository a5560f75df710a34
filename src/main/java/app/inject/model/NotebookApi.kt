/*
 * Declares the Retrofit endpoints for listing notebooks and fetching one notebook. Fixed query
 * options sit in each @GET path, and the per-call values are added as @Query or @Path parameters.
 */
package app.inject.model

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.notebook.api.response.NotebookResponse
import com.zalvalin.projects.data.notebook.api.response.NotebooksResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotebookApi {

    @GET("projects/api/v3/notebooks.json?include=tags,users,notebookCategories&fields[users]=id,firstName,lastName,avatarUrl&getEmoji=false&includeContents=true")
    fun listNotebooks(
        @Query("projectIds") projectIds: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("orderMode") orderMode: String,
        @Query("searchTerm") searchTerm: String?,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<NotebooksResponse>

    @GET("projects/api/v3/notebooks/{id}.json?include=tags,users,notebookCategories&fields[users]=id,firstName,lastName,avatarUrl&getEmoji=false&includeContents=true")
    fun getNotebook(
        @Path("id") notebookId: Long
    ): TeamworkCall<NotebookResponse.Wrapper>

    companion object
}
