/*
 * Declares two Retrofit GET endpoints, one for the me.json profile and one for account.json, each
 * returned as a TeamworkCall for the caller to run.
 */
package app.account.api

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponse
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.me.api.response.ProjectsAccountInfoResponse
import retrofit2.http.GET

/**
 * AccountApi
 * <p>
 * Web Service calls for Account
 */
interface AccountApi {

    @GET("projects/api/v2/me.json?fullprofile=true&getPreferences=true")
    fun getProjectsAccount(): TeamworkCall<ProjectsAccountResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative me.json path above.
     */
    @GET("/account.json")
    fun getAccountInfo(): TeamworkCall<ProjectsAccountInfoResponse.Wrapper>

    companion object AccountApiHolder
}
