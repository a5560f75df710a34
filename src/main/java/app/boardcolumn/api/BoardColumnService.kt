/*
 * Declares the Retrofit endpoints for board columns. One fetches a single column by id, and one
 * pages through a project's columns. Both ask for stats through a fixed query string, and each
 * returns an unexecuted call wrapper.
 */
package app.boardcolumn.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.board.column.api.response.BoardColumnResponse
import com.zalvalin.projects.data.board.column.api.response.BoardColumnsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BoardColumnService {
    @GET("/boards/columns/{boardColumnId}.json?getStats=true")
    fun fetchColumn(@Path("boardColumnId") boardColumnId: Long): TeamworkCall<BoardColumnResponse.Wrapper>

    /**
     * page and pageSize are always sent. The two optional filters default to null, and Retrofit
     * leaves null query values out of the URL.
     */
    @GET("/projects/{projectId}/boards/columns.json?getStats=true")
    fun listColumns(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfterDate") updatedAfterDate: String? = null,
        @Query("showDeleted") showDeleted: Boolean? = null
    ): TeamworkPaginatedCall<BoardColumnsResponse>

    companion object
}
