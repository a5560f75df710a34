package app.launchpad.login.appflow

import com.zalvalin.auth.data.login.appflow.api.request.PostTokenRequest
import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse
import com.zalvalin.data.api.network.call.TeamworkCall
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The login service's token route, relative to its base URL (…/launchpad/).
 */
interface TokenApi {

    @POST("v1/token.json")
    fun postTemporaryToken(@Body request: PostTokenRequest): TeamworkCall<LaunchpadResponse>
}
