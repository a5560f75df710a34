/*
 * Declares the Retrofit endpoints for board cards: paged listing by column or by project, fetching
 * one card, moving a card and removing it from a column. Each method returns a call object, and
 * BoardCardApiClient forwards to a service with these signatures.
 */
package app.board.card.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.board.card.api.request.BoardCardMoveRequestPayload
import com.zalvalin.projects.data.board.card.api.request.BoardCardRemoveRequestPayload
import com.zalvalin.projects.data.board.card.api.response.BoardCardResponse
import com.zalvalin.projects.data.board.card.api.response.BoardCardsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BoardCardApi {

    @GET("/boards/columns/{columnId}/cards.json?" +
            "getFiles=true&get=people&includeDeletedPeople=true&includeLoggedTime=true&countCompletedSubtasks=true")
    fun getColumnCards(@Path("columnId") boardColumnId: Long,
                       @Query("page") page: Int,
                       @Query("pageSize") pageSize: Int,
                       @Query("sortBy") sortBy: String,
                       @Query("sortOrder") sortOrder: String,
                       @Query("updatedAfterDate") updatedAfterDate: String?,
                       @Query("showDeleted") showDeleted: Boolean?): TeamworkPaginatedCall<BoardCardsResponse>

    /**
     * Takes the same paging, sorting and filter arguments as getColumnCards but lists cards across
     * a whole project.
     */
    @GET("/projects/{projectId}/cards.json?" +
            "getFiles=true&get=people&includeDeletedPeople=true&includeLoggedTime=true&countCompletedSubtasks=true")
    fun getProjectCards(@Path("projectId") projectId: Long,
                        @Query("page") page: Int,
                        @Query("pageSize") pageSize: Int,
                        @Query("sortBy") sortBy : String,
                        @Query("sortOrder") sortOrder: String,
                        @Query("updatedAfterDate") updatedAfterDate: String?,
                        @Query("showDeleted") showDeleted: Boolean?) : TeamworkPaginatedCall<BoardCardsResponse>

    @GET("/boards/cards/{cardId}.json?" +
            "getFiles=true&get=people&includeDeletedPeople=true&includeLoggedTime=true&countCompletedSubtasks=true")
    fun getCard(@Path("cardId")boardCardId: Long): TeamworkCall<BoardCardResponse.Wrapper>

    /**
     * The destination details travel in the request body, not in the path.
     */
    @PUT("/boards/columns/cards/{cardId}/move.json")
    fun moveCard(@Path("cardId") cardId: Long, @Body payload: BoardCardMoveRequestPayload): TeamworkCall<Unit>

    @HTTP(method = "DELETE", path = "/boards/columns/cards/{cardId}.json", hasBody = true)
    fun deleteCard(@Path("cardId") cardId: Long, @Body payload: BoardCardRemoveRequestPayload): TeamworkCall<Unit>

    companion object
}
