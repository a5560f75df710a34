/*
 * Supplies the HTTP stack: a connectivity monitor, the JSON parser and converter, a base client
 * with a shared cache, and an authenticated client that adds a user agent. It also supplies the
 * image pipeline builder on top of a given client. The cache, base client, API config and user
 * agent all come from one shared network config instance.
 */
package app.di.modules.account

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import app.api.network.ProjectsNetworkConfig
import app.auth.launchpad.AuthFailureInterceptor
import app.network.ConnectivityMonitor
import app.network.NetworkMonitor
import app.network.interceptor.UserAgentInterceptor
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.squareup.moshi.Moshi
import com.zalvalin.data.api.network.NetworkConfig
import java.util.concurrent.Executor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

object HttpModule {
    /**
     * A single config object held by this module. The functions that read it all see the same
     * instance.
     */
    private val helper = ProjectsNetworkConfig()

    /**
     * Suppresses the lint check for a missing permission when the network monitor is created.
     */
    @SuppressLint("MissingPermission")
    fun provideNetworkStateProvider(context: Context): ConnectivityMonitor {
        return NetworkMonitor(context)
    }

    fun provideMoshi(): Moshi {
        return ProjectsNetworkConfig.moshi
    }

    fun provideBaseHttpClient(cache: Cache): OkHttpClient {
        return helper.newClientBuilder(cache).build()
    }

    /**
     * The copy made with newBuilder shares the original's connection pool and dispatcher but is a
     * separate client object.
     */
    fun provideClientCopy(okHttpClient: OkHttpClient): OkHttpClient {
        return okHttpClient.newBuilder().build()
    }

    /**
     * Uses a plain cache name with no account prefix, unlike the per-account cache built in
     * NetworkModule.
     */
    fun provideHttpCache(context: Context): Cache {
        return helper.buildOkHttpCache(context, "okhttp-cache")
    }

    fun provideImagePipelineConfig(
        appContext: Context,
        okHttpClient: OkHttpClient
    ): ImagePipelineConfig.Builder {
        return OkHttpImagePipelineConfigFactory.newBuilder(appContext, okHttpClient)
    }

    fun provideApiManager(): NetworkConfig {
        return helper
    }

    fun provideMoshiConverterFactory(moshi: Moshi): Converter.Factory {
        return MoshiConverterFactory.create(moshi)
    }

    fun provideAuthenticator(executor: Executor): AuthFailureInterceptor {
        return AuthFailureInterceptor(executor)
    }

    /**
     * The app version name from the network config is the user agent string passed to
     * provideUserAgentInterceptor.
     */
    fun provideUserAgent(context: Context): String {
        return helper.getAppVersionName(context)
    }

    /**
     * OkHttp calls the authenticator when a response asks for authentication. The user agent
     * interceptor is appended after any interceptors already on the given client.
     */
    fun provideAuthHttpClient(
        httpClient: OkHttpClient,
        httpCache: Cache,
        authenticator: AuthFailureInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        return httpClient.newBuilder()
            .cache(httpCache)
            .authenticator(authenticator)
            .addInterceptor(userAgentInterceptor)
            .build()
    }

    fun provideUserAgentInterceptor(userAgent: String): UserAgentInterceptor {
        return UserAgentInterceptor(userAgent)
    }

    // The content resolver that app.inject.android's ContentResolverProvider hands out, read from the context.

    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver
}
