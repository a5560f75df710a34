/*
 * Creates Retrofit service proxies for the signed-in user, with the base URL read from the
 * identity provider. All service classes go through the inherited client, except PendingFilesApi,
 * which gets the separate upload OkHttpClient while keeping the rest of the user Retrofit's setup.
 */
package app.network.services

import app.auth.Identity
import app.upload.remote.PendingFilesApi
import com.zalvalin.data.api.network.NetworkConfig
import com.zalvalin.data.api.network.adapter.BaseApiClient
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit client versions of the API services for the currently authenticated user.
 */
class ApiServiceFactory(
    private val credentialsProvider: Identity,
    authHttpClient: OkHttpClient,
    private val fileUploadHttpClient: OkHttpClient,
    adapterFactory: CredentialedNetworkConfig,
    converterFactory: Converter.Factory,
    networkConfigurator: NetworkConfig
) : BaseApiClient(authHttpClient, adapterFactory, converterFactory, networkConfigurator) {

    /**
     * Read from the identity provider on each call, so the URL follows whatever the provider
     * returns at that moment.
     */
    override fun getUserBaseUrl(): String =
        credentialsProvider.getBaseUrl()

    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(apiServiceClass: Class<T>): T {
        // isAssignableFrom matches PendingFilesApi and its supertypes, e.g.
        // getService(PendingFilesApi::class.java) takes this branch, while an unrelated interface
        // falls through to the base implementation.
        if (apiServiceClass.isAssignableFrom(PendingFilesApi::class.java)) {
            // File uploads go through their own HTTP client.
            val retrofit = userRetrofit ?: error("Required value was null.")
            // newBuilder keeps the user Retrofit's base URL, converters and call adapters, so only
            // the HTTP client differs and the shared instance is left unchanged.
            val builder = retrofit.newBuilder()
            builder.client(fileUploadHttpClient)
            // buildService returns Any?, so the result is cast to T unchecked, which is why the
            // warning is suppressed above.
            return buildService(builder.build(), apiServiceClass) as T
        } else {
            return super.getService(apiServiceClass)
        }
    }

    companion object {
        fun buildService(retrofit: Retrofit, serviceClass: Class<*>): Any? =
            BaseApiClient.createService(retrofit, serviceClass)
    }
}
