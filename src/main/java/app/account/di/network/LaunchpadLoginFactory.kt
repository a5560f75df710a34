package app.account.di.network

import app.account.api.AuthenticatedAccountApi
import app.account.api.AuthenticatedAccountApiWrapper
import app.launchpad.login.appflow.TokenApi
import app.launchpad.login.appflow.TokenApiClient
import com.zalvalin.data.api.network.NetworkConfig
import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.adapter.TeamworkApiClient
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Creates the APIs used for logging in. It handles two different base URL's.
 * 1. The [TokenApi] is always called against the launchpad base URL.
 * 2. The [AuthenticatedAccountApi] is called against the base URL of the user's site.
 */
internal class LaunchpadLoginFactory(
    private val appLoginFlowApi: TokenApiClient,
    private val userLoginApi: AuthenticatedAccountApiWrapper,
    authHttpClient: OkHttpClient,
    adapterFactory: LaunchpadExecutorFactory,
    converterFactory: Converter.Factory,
    networkConfigurator: NetworkConfig,
) : TeamworkApiClient(authHttpClient, adapterFactory, converterFactory, networkConfigurator) {

    init {
        // Must run before bindAppLoginApi, which reads baseRetrofit with !! and would throw if it
        // were unset.
        initBaseRetrofit("https://www.login-service.example/launchpad/")
        bindAppLoginApi()
    }


    /**
     * Creates the [apiClass] service from [retrofit] and hands it to [serviceHolder].
     */
    private fun <T : Any> bindApi(retrofit: Retrofit, serviceHolder: ServiceHolder<T>, apiClass: Class<T>) {
        serviceHolder.setService(retrofit.create(apiClass))
    }

    private fun bindAppLoginApi() = bindApi(baseRetrofit!!, appLoginFlowApi, TokenApi::class.java)

    /**
     * Binds the [AuthenticatedAccountApi] to the given URL so that it may use the user's relevant base URL.
     */
    fun createLoginApi(baseUrl: String) {
        // Builds a new Retrofit for each call and hands a fresh service to userLoginApi, which
        // every holder of that wrapper then uses.
        bindApi(buildRetrofit(baseUrl), userLoginApi, AuthenticatedAccountApi::class.java)
    }

    /**
     * No API here is bound to a user, so any call needing the user's base URL fails.
     */
    override fun getUserBaseUrl(): String {
        throw UnsupportedOperationException("No user-bound APIs supported here")
    }
}
