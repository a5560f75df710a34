package app.di.modules

import android.content.Context
import app.account.dbname.AccountDbNames
import app.api.network.LargeBufferSocketFactory
import app.auth.AuthInterceptor
import com.zalvalin.data.api.network.NetworkConfig
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.math.max

/**
 * Builds client variants and the per-account cache used by the auth stack.
 */
object NetworkModule {
    fun withCacheAndAuth(
            httpClient: k.c0,
            httpCache: k.d_2,
            authInterceptor: AuthInterceptor
    ): k.c0 {
        return httpClient.C().e(httpCache).a(authInterceptor).d()
    }

    /**
     * Builds a new client that carries over authHttpClient's settings, but uses a
     * LargeBufferSocketFactory and a write timeout derived from readTimeout.
     */
    fun copyWithTimeouts(authHttpClient: k.c0): k.c0 {
        val socketFactory: SocketFactory = LargeBufferSocketFactory(authHttpClient.R())
        // Taken as milliseconds and turned into whole seconds below: 10000 becomes 10 s and is
        // raised to 30, while 45000 stays 45 s.
        val readTimeout = authHttpClient.U().toLong()
        // Never less than 30 seconds
        val writeTimeout = max(TimeUnit.MILLISECONDS.toSeconds(readTimeout), 30L)
        return k.c0.a()
            .N(socketFactory)
            .e(authHttpClient.j())
            .c(authHttpClient.i())
            .L(authHttpClient.P().toLong(), TimeUnit.MILLISECONDS)
            .O(writeTimeout, TimeUnit.SECONDS)
            .g(authHttpClient.n().toLong(), TimeUnit.MILLISECONDS)
            .f(authHttpClient.k().toLong(), TimeUnit.MILLISECONDS)
            .M(authHttpClient.Q())
            .also {
                // Interceptors are added in the order the source client returns them, so their
                // sequence is kept.
                for (networkInterceptor in authHttpClient.B()) {
                    it.b(networkInterceptor)
                }
            }
            .also {
                for (interceptor in authHttpClient.z()) {
                    it.a(interceptor)
                }
            }
            .d()
    }

    fun createHttpCache(context: Context, configurator: NetworkConfig, accountKey: String): k.d_2 {
        // The cache path is prefixed with the account key, so each account gets its own cache
        // rather than sharing one.
        val prefixedCacheName = AccountDbNames.buildPrefixedPath(accountKey, "okhttp-cache")
        return configurator.createCache(context, prefixedCacheName)
    }
}
