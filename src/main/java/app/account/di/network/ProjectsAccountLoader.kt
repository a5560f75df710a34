/*
 * Fetches the user's Projects account from a given site: login first has the login factory rebind
 * the account API to that site's base URL, then makes a blocking authorized request and returns
 * the person from the response body.
 */
package app.account.di.network

import app.account.api.AuthenticatedAccountApiWrapper
import app.account.auth.LoginClient
import app.login.LaunchpadAuth
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData
import com.zalvalin.data.api.network.TeamworkHttpException
import java.io.IOException

/**
 * Loads the Projects account data of the user from the site at the given base URL.
 */
internal class ProjectsAccountLoader(
    private val apiLoginFactory: LaunchpadLoginFactory,
    private val userLoginApi: AuthenticatedAccountApiWrapper,
) : LoginClient<ProjectsAccountResponseData> {
    private fun refreshBaseUrl(baseUrl: String) {
        apiLoginFactory.createLoginApi(baseUrl)
    }

    @Throws(IOException::class, TeamworkHttpException::class)
    override fun login(baseUrl: String, token: String?): ProjectsAccountResponseData {
        // This must run before the request so that the call goes to this baseUrl and not to
        // whichever site was bound last.
        refreshBaseUrl(baseUrl)

        // The token may be null and is passed to LaunchpadAuth.toBearerHeader unchanged; a failed
        // call throws the declared IOException or TeamworkHttpException.
        return userLoginApi.getAccountWithAuthorization(LaunchpadAuth.toBearerHeader(token)).sync().body.person
    }
}
