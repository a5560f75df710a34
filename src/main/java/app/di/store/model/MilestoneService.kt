/*
 * Retrofit declaration of the milestone endpoints: three PUTs change a milestone and two v3 GETs
 * read one milestone or a page of them. Each method returns an unexecuted TeamworkCall or
 * TeamworkPaginatedCall. The PUT paths start with "/", so Retrofit resolves them from the host
 * root. The GET paths are relative, so they resolve against the base URL's path.
 */
package app.di.store.model

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.milestone.api.request.PutMilestoneRequest
import com.zalvalin.projects.data.milestone.api.response.MilestoneResponse
import com.zalvalin.projects.data.milestone.api.response.MilestonesResponse
import com.zalvalin.projects.data.milestone.api.response.PutMilestoneResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MilestoneService {
    @PUT("/milestones/{id}.json")
    fun updateMilestone(
        @Path("id") milestoneId: Long,
        @Body request: PutMilestoneRequest
    ): TeamworkCall<PutMilestoneResponse>

    @PUT("/milestones/{id}/uncomplete.json")
    fun markIncomplete(@Path("id") milestoneId: Long): TeamworkCall<Unit>

    @PUT("/milestones/{id}/complete.json")
    fun markComplete(@Path("id") milestoneId: Long): TeamworkCall<Unit>

    @GET("projects/api/v3/milestones/{id}.json?progress=true&include=tasklists,tags")
    fun getMilestone(@Path("id") milestoneId: Long): TeamworkCall<MilestoneResponse.Wrapper>

    /**
     * projectIds is a single string, so several projects must be joined before the call. Retrofit
     * leaves out a query parameter whose value is null, so updatedAfterDate, showDeleted and
     * searchTerm are optional.
     */
    @GET("projects/api/v3/milestones.json?progress=true&include=tasklists,tags")
    fun getMilestones(
        @Query("projectIDs") projectIds: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String,
        @Query("orderBy") orderBy: String,
        @Query("orderMode") orderMode: String,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showDeleted") showDeleted: Boolean?,
        @Query("searchTerm") searchTerm: String?
    ): TeamworkPaginatedCall<MilestonesResponse>

    companion object Holder
}
