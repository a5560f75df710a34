/*
 * Declares two paged Retrofit GET endpoints for the latest activity: one across all projects and
 * one for a single project. Both ask for the same included users, projects and companies, limited
 * to the listed fields. Both return a PaginatedCall of ActivitiesResponse.
 */
package app.activity.api

import com.zalvalin.data.api.network.call.PaginatedCall
import com.zalvalin.projects.data.activity.api.response.ActivitiesResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ActivityApi {

    companion object {
        private const val URL_GLOBAL_ACTIVITY = "projects/api/v3/latestactivity.json"
        private const val URL_PROJECT_ACTIVITY = "projects/api/v3/projects/{projectId}/latestactivity.json"

        private const val QUERY_INCLUDE_GLOBAL =
            "?include=users,projects,companies" +
                    "&fields[users]=id,firstName,lastName,avatarUrl" +
                    "&fields[projects]=id,companyId,name" +
                    "&fields[companies]=id,name"
    }

    @GET(URL_GLOBAL_ACTIVITY + QUERY_INCLUDE_GLOBAL)
    fun getGlobalActivity(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfter") updatedAfter: String?,
        @Query("showDeleted") showDeleted: Boolean? = null
    ): PaginatedCall<ActivitiesResponse>

    /**
     * projectId fills the {projectId} placeholder in the path; the rest matches getGlobalActivity.
     */
    @GET(URL_PROJECT_ACTIVITY + QUERY_INCLUDE_GLOBAL)
    fun getProjectActivity(
        @Path("projectId") projectId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("updatedAfter") updatedAfter: String?,
        @Query("showDeleted") showDeleted: Boolean? = null,
    ): PaginatedCall<ActivitiesResponse>
}
