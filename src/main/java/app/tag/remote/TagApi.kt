/*
 * A Retrofit interface that declares three GET endpoints: a paged tag list using page and pageSize
 * query parameters, one tag with its id placed in the path, and a list of special tags.
 */
package app.tag.remote

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.tag.api.response.TagResponse
import com.zalvalin.projects.data.tag.api.response.TagsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TagApi {
    companion object

    @GET("/tags.json")
    fun getTags(@Query("page") page: Int, @Query("pageSize") pageSize: Int): TeamworkPaginatedCall<TagsResponse>

    @GET("/tags/{id}.json")
    fun getTag(@Path("id") tagId: Long): TeamworkCall<TagResponse>

    @GET("/tags/special.json")
    fun getSpecialTags(): TeamworkPaginatedCall<TagsResponse>
}
