package app.network.services

import app.auth.Identity
import app.upload.remote.PendingFilesApi
import com.zalvalin.data.api.network.NetworkConfig
import com.zalvalin.data.api.network.adapter.BaseApiClient
import k.c0
import m.h_2
import m.u

/**
 * Retrofit client versions of the API services for the currently authenticated user.
 */
class ApiServiceFactory(
    private val credentialsProvider: Identity,
    authHttpClient: c0,
    private val fileUploadHttpClient: c0,
    adapterFactory: CredentialedNetworkConfig,
    converterFactory: h_2.a,
    networkConfigurator: NetworkConfig
) : BaseApiClient(authHttpClient, adapterFactory, converterFactory, networkConfigurator) {

    override fun getUserBaseUrl(): String =
        credentialsProvider.getAccessToken()

    /**
     * The cast is unchecked because buildService returns Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(apiServiceClass: Class<T>): T {
        // isAssignableFrom is true for PendingFilesApi itself and for any supertype of it, so a
        // parent interface also takes this path. Throws IllegalStateException if userRetrofit is
        // still null.
        if (apiServiceClass.isAssignableFrom(PendingFilesApi::class.java)) {
            // File uploads go through their own HTTP client.
            val retrofit = userRetrofit ?: error("Required value was null.")
            val builder = retrofit.d()
            builder.g(fileUploadHttpClient)
            return buildService(builder.e(), apiServiceClass) as T
        } else {
            return super.getService(apiServiceClass)
        }
    }

    companion object {
        fun buildService(retrofit: u, serviceClass: Class<*>): Any? =
            BaseApiClient.createService(retrofit, serviceClass)
    }
}
