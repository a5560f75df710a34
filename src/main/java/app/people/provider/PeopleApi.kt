/*
 * Retrofit declaration of the people endpoints. The three people-list calls fix full profiles,
 * company sort ascending and owner company first in the URL. fetchPerson returns a single wrapped
 * PersonResponse, and the others return paginated calls.
 */
package app.people.provider

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall
import com.zalvalin.projects.data.people.api.response.AvailablePeopleResponse
import com.zalvalin.projects.data.people.api.response.PeopleResponse
import com.zalvalin.projects.data.people.api.response.PersonResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PeopleApi {

    @GET(
        "projects/api/v2/people.json" +
                "?fullprofile=true" +
                "&sort=company&sortOrder=asc" +
                "&ownerCompanyFirst=true"
    )
    fun fetchPeople(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchTerm") searchTerm: String?,
        @Query("updatedAfterDate") updatedAfter: String?,
        @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<PeopleResponse>

    /**
     * The people of one project, in the same order and pages as fetchPeople.
     */
    @GET(
        "projects/api/v2/projects/{projectId}/people.json" +
                "?fullprofile=true" +
                "&sort=company&sortOrder=asc" +
                "&ownerCompanyFirst=true"
    )
    fun fetchProjectPeople(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchTerm") searchTerm: String?,
        @Query("updatedAfterDate") updatedAfter: String?,
        @Query("showDeleted") showDeleted: Boolean?
    ): TeamworkPaginatedCall<PeopleResponse>

    @GET(
        "projects/api/v2/people.json" +
                "?fullprofile=true" +
                "&sort=company&sortOrder=asc" +
                "&ownerCompanyFirst=true" +
                "&showDeleted=true"
    )
    /**
     * showDeleted=true is fixed in the URL, so deleted people are requested as well; all ids
     * travel in the single userIds value.
     */
    fun fetchPeopleByIds(@Query("userIds") peopleIds: String): TeamworkPaginatedCall<PeopleResponse>

    @GET("projects/api/v2/people/{id}.json?fullprofile=true")
    fun fetchPerson(@Path("id") personId: Long): TeamworkCall<PersonResponse.Wrapper>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path; for and id select the entity whose available people are fetched.
     */
    @GET("/availablePeople.json?getFollowers=true")
    fun fetchAvailablePeople(
        @Query("for") entity: String,
        @Query("id") id: Long
    ): TeamworkPaginatedCall<AvailablePeopleResponse>

    companion object
}
