/*
 * Retrofit endpoint for the me.json full profile that sends a caller-supplied Authorization header
 * value with the request.
 */
package app.account.api

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponse
import com.zalvalin.data.api.network.call.TeamworkCall
import retrofit2.http.GET
import retrofit2.http.Header

interface AuthenticatedAccountApi {

    /**
     * Unlike AccountApi, this path does not request getPreferences.
     */
    @GET("projects/api/v2/me.json?fullprofile=true")
    fun getAccountWithAuthorization(
        @Header("Authorization") authorization: String
    ): TeamworkCall<ProjectsAccountResponse>
}
