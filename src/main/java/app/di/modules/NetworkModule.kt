/*
 * Helper functions for deriving OkHttp clients and per-account caches from existing clients and
 * network config. Each function builds a fresh object and keeps no state of its own.
 */
package app.di.modules

import android.content.Context
import app.account.dbname.AccountDbNames
import app.api.network.LargeBufferSocketFactory
import app.auth.AuthInterceptor
import com.zalvalin.data.api.network.NetworkConfig
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.math.max
import okhttp3.Cache
import okhttp3.OkHttpClient

object NetworkModule {
    /**
     * Adds the cache and the auth interceptor to a copy of the given client; the original client
     * is left unchanged.
     */
    fun withCacheAndAuth(
            httpClient: OkHttpClient,
            httpCache: Cache,
            authInterceptor: AuthInterceptor
    ): OkHttpClient {
        return httpClient.newBuilder().cache(httpCache).addInterceptor(authInterceptor).build()
    }

    /**
     * Rebuilds a client from an empty builder, so only the settings listed here carry over from
     * the source client. Anything else returns to OkHttp defaults.
     */
    fun copyWithTimeouts(authHttpClient: OkHttpClient): OkHttpClient {
        // Wraps the source client's socket factory, so sockets are still created by that factory.
        val socketFactory: SocketFactory = LargeBufferSocketFactory(authHttpClient.socketFactory)
        // A value of 0 means no read timeout in OkHttp. In that case the write timeout still
        // becomes 30 seconds.
        val readTimeout = authHttpClient.readTimeoutMillis.toLong()
        // Never less than 30 seconds
        val writeTimeout = max(TimeUnit.MILLISECONDS.toSeconds(readTimeout), 30L)
        // The write timeout is the read timeout in whole seconds, raised to at least 30. For
        // example, 10000 ms gives 30 s, and 90500 ms truncates to 90 s.
        return OkHttpClient.Builder()
            .socketFactory(socketFactory)
            .cache(authHttpClient.cache)
            .authenticator(authHttpClient.authenticator)
            .readTimeout(authHttpClient.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .connectTimeout(authHttpClient.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .callTimeout(authHttpClient.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(authHttpClient.retryOnConnectionFailure)
            .also {
                // Network interceptors are copied first and keep their original order.
                for (networkInterceptor in authHttpClient.networkInterceptors) {
                    it.addNetworkInterceptor(networkInterceptor)
                }
            }
            .also {
                // Application interceptors are copied after the network ones, also keeping their
                // order.
                for (interceptor in authHttpClient.interceptors) {
                    it.addInterceptor(interceptor)
                }
            }
            .build()
    }

    /**
     * The cache directory name gets the account key as a prefix, so each account has its own HTTP
     * cache.
     */
    fun createHttpCache(context: Context, configurator: NetworkConfig, accountKey: String): Cache {
        val prefixedCacheName = AccountDbNames.buildPrefixedPath(accountKey, "okhttp-cache")
        return configurator.buildOkHttpCache(context, prefixedCacheName)
    }
}
