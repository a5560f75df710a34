package com.zalvalin.data.api.network

import android.content.Context
import android.content.pm.PackageManager
import app.core.AndroidUtils
import com.zalvalin.data.api.network.adapter.TeamworkCallAdapterFactory
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

abstract class NetworkConfig {

    /**
     * When the package info cannot be found, the user agent is still produced, with "undefined" as
     * its version.
     */
    open fun getAppVersionName(appContext: Context): String {
        return try {
            val versionName = AndroidUtils.getPackageInfo(appContext).versionName
            formatUserAgent(versionName ?: "undefined")
        } catch (ex: PackageManager.NameNotFoundException) {
            Timber.e(ex)
            formatUserAgent("undefined")
        }
    }

    /**
     * The size default is evaluated on each call, so an override of getCacheSizeBytes applies here
     * too.
     */
    open fun buildOkHttpCache(context: Context, cacheDirName: String, size: Long = getCacheSizeBytes()): Cache {
        return Cache(
            File(context.cacheDir, cacheDirName),
            size
        )
    }

    fun newClientBuilder(cache: Cache): OkHttpClient.Builder {
        // The interceptor is installed at level NONE, so it logs nothing unless its level is
        // raised.
        val logInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        return OkHttpClient.Builder().apply {
            addNetworkInterceptor(logInterceptor)
            addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(serverUrl(chain.request().url)).build()) }
            retryOnConnectionFailure(true)
            connectTimeout(getConnectTimeoutSeconds(), TimeUnit.SECONDS)
            readTimeout(getReadTimeoutSeconds(), TimeUnit.SECONDS)
            writeTimeout(getWriteTimeoutSeconds(), TimeUnit.SECONDS)
            cache(cache)
        }
    }

    open fun createRetrofitBuilder(
        client: OkHttpClient,
        baseUrl: String,
        callAdapterFactory: TeamworkCallAdapterFactory
    ): Retrofit.Builder {
        // Fails fast with IllegalArgumentException when the base url is empty or has no trailing
        // slash. Retrofit resolves endpoint paths against this base url.
        requireTrailingSlash(baseUrl)
        return Retrofit.Builder().apply {
            client(client)
            baseUrl(serverUrl(baseUrl))
            addCallAdapterFactory(callAdapterFactory)
        }
    }

    /**
     * Returns formated user agent string from [appVersion]
     */
    protected abstract fun formatUserAgent(appVersion: String): String

    protected open fun getConnectTimeoutSeconds(): Long = 10L
    protected open fun getReadTimeoutSeconds(): Long = 30L
    protected open fun getWriteTimeoutSeconds(): Long = 60L
    /**
     * 20 MiB, which is 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    open fun getCacheSizeBytes(): Long = 20L * 1024L * 1024L

    companion object {

        /**
         * The setting that points the app's fixed hosts (any `*.example` host) at another server:
         * the system property `projects.server.url`, e.g. `http://localhost:8080/` for the server
         * stand-in. The path of [baseUrl] stays; unset, [baseUrl] is used as it is.
         */
        fun serverUrl(baseUrl: String): String {
            val server = System.getProperty("projects.server.url")?.toHttpUrlOrNull() ?: return baseUrl
            val url = baseUrl.toHttpUrlOrNull()
            if (url == null || !url.host.endsWith(".example")) return baseUrl
            return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
        }

        /**
         * With the setting on, a request to a fixed outside host that a service names in full (the feedback
         * hook) goes to that server too, on the same path; a request to the set server's host keeps its port.
         */
        fun serverUrl(url: HttpUrl): HttpUrl {
            val server = System.getProperty("projects.server.url")?.toHttpUrlOrNull() ?: return url
            if (url.host == server.host) return url
            return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        }

        private fun requireTrailingSlash(baseUrl: String) {
            require(baseUrl.isNotEmpty() &&
                baseUrl.endsWith("/")) { "Base url must end with '/'" }
        }
    }
}
