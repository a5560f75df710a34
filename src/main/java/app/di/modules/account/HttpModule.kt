package app.di.modules.account

import android.annotation.SuppressLint
import android.content.Context
import app.api.network.ProjectsNetworkConfig
import app.auth.launchpad.AuthFailureInterceptor
import app.network.ConnectivityMonitor
import app.network.NetworkMonitor
import app.network.interceptor.UserAgentInterceptor
import com.squareup.moshi.Moshi
import com.zalvalin.data.api.network.NetworkConfig
import java.util.concurrent.Executor

object HttpModule {
    /**
     * One ProjectsNetworkConfig is shared by every provider here; provideApiManager hands out this
     * same instance.
     */
    private val helper = ProjectsNetworkConfig()

    /**
     * Lint's MissingPermission check is silenced, so a missing permission declaration is not
     * flagged at build time.
     */
    @SuppressLint("MissingPermission")
    fun provideNetworkStateProvider(context: Context): ConnectivityMonitor {
        return NetworkMonitor(context)
    }

    fun provideMoshi(): Moshi {
        return ProjectsNetworkConfig.moshi()
    }

    fun provideBaseHttpClient(cache: k.d_2): k.c0 {
        return helper.newClientBuilder(cache).d()
    }

    fun provideClientCopy(okHttpClient: k.c0): k.c0 {
        return okHttpClient.C().d()
    }

    /**
     * This cache name has no account prefix, unlike NetworkModule.createHttpCache, so it is not
     * kept per account.
     */
    fun provideHttpCache(context: Context): k.d_2 {
        return helper.createCache(context, "okhttp-cache")
    }

    fun provideImagePipelineConfig(
        appContext: Context,
        okHttpClient: k.c0
    ): g.b.j.f.i_2.b {
        return g.b.j.b.a.a.a(appContext, okHttpClient)
    }

    fun provideApiManager(): NetworkConfig {
        return helper
    }

    fun provideMoshiConverterFactory(moshi: Moshi): m.h_2.a {
        return m.z.a.a.f(moshi)
    }

    fun provideAuthenticator(executor: Executor): AuthFailureInterceptor {
        return AuthFailureInterceptor(executor)
    }

    /**
     * The user agent is the app version name taken from the shared config.
     */
    fun provideUserAgent(context: Context): String {
        return helper.getAppVersionName(context)
    }

    /**
     * Adds the cache, the AuthFailureInterceptor and the user-agent interceptor on top of
     * httpClient's settings.
     */
    fun provideAuthHttpClient(
        httpClient: k.c0,
        httpCache: k.d_2,
        authenticator: AuthFailureInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): k.c0 {
        return httpClient.C()
            .e(httpCache)
            .c(authenticator)
            .a(userAgentInterceptor)
            .d()
    }

    fun provideUserAgentInterceptor(userAgent: String): UserAgentInterceptor {
        return UserAgentInterceptor(userAgent)
    }
}
