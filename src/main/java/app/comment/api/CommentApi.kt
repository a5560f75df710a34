/*
 * Declares Retrofit endpoints to read one comment and to add or remove a reaction on it. Each
 * method returns a TeamworkCall that wraps the parsed response. The v/2 path has no leading slash,
 * so Retrofit resolves it under the base URL's path. The react paths start with "/", so they
 * resolve from the host root.
 */
package app.comment.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.comment.api.response.CommentResponse
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.api.response.ReactionsData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentApi {

    /**
     * getReactions is sent as a query flag.
     */
    @GET("v/2/comments/{commentId}.json")
    fun getComment(
        @Path("commentId") commentId: Long,
        @Query("getReactions") getReactions: Boolean
    ): TeamworkCall<CommentResponse.Wrapper>

    /**
     * react and unreact take the same payload type and return the same wrapper, so one payload
     * built by a caller works for either.
     */
    @PUT("/comments/{commentId}/react.json")
    fun reactToComment(
            @Path("commentId") commentId: Long,
            @Body request: ReactionRequestPayload
    ): TeamworkCall<ReactionsData.Wrapper>

    @PUT("/comments/{commentId}/unreact.json")
    fun unreactToComment(
            @Path("commentId") commentId: Long,
            @Body request: ReactionRequestPayload
    ): TeamworkCall<ReactionsData.Wrapper>

    /**
     * The empty companion named Holder gives the interface a companion object that extension
     * members can be declared on.
     */
    companion object Holder
}
