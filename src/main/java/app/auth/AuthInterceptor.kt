package app.auth

import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore
import app.login.LaunchpadAuth
import com.zalvalin.auth.accountmanager.TeamworkAccountConstants
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the access token of the signed-in account as the Bearer Authorization header of each
 * call; a call made while no account holds a token goes out as it is.
 */
class AuthInterceptor(
    private val session: SessionInfo,
    private val credentials: AppFlowDataStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = session.androidAccount?.let {
            credentials.getAuthToken(it, TeamworkAccountConstants.AUTH_TOKEN_TYPE_ACCESS_TOKEN)
        }
        val request = chain.request()
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", LaunchpadAuth.toBearerHeader(token)).build())
    }
}
