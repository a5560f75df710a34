/*
 * Delegates AuthenticatedAccountApi calls to the service held by ServiceHolder, so this class can
 * be passed wherever the interface is expected.
 */
package app.account.api

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponse
import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall

class AuthenticatedAccountApiWrapper : ServiceHolder<AuthenticatedAccountApi>(), AuthenticatedAccountApi {

    /**
     * The header value is passed through unchanged.
     */
    override fun getAccountWithAuthorization(
        authorization: String
    ): TeamworkCall<ProjectsAccountResponse> = service.getAccountWithAuthorization(authorization)
}
