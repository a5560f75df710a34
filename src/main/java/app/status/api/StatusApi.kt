/*
 * Declares the Retrofit endpoints for posting the current user's status and for reading the paged
 * status list.
 */
package app.status.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.status.api.request.PostStatusRequest
import com.zalvalin.projects.data.status.api.response.StatusesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StatusApi {

    @POST("/me/status.json")
    fun postStatus(@Body request: PostStatusRequest): TeamworkCall<Unit>

    @GET("/statuses.json")
    fun getStatuses(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfterDate") updatedAfterDate: String?,
        @Query("showReset") showReset: Boolean?,
        @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<StatusesResponse>

    companion object

}
