package app.launchpad.login.appflow

import com.zalvalin.auth.data.login.appflow.api.request.PostTokenRequest
import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse
import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall

/**
 * Holds the token service that LaunchpadLoginFactory binds to the login service's Retrofit.
 */
class TokenApiClient : ServiceHolder<TokenApi>(), TokenApi {

    override fun postTemporaryToken(request: PostTokenRequest): TeamworkCall<LaunchpadResponse> =
        service.postTemporaryToken(request)
}
