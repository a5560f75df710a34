/*
 * Assembles an OkHttpClient from four inputs: an existing OkHttpClient, a Cache, an
 * AuthFailureInterceptor and a UserAgentInterceptor. get() resolves the four providers when it is
 * called. The static provideClient then hands them to HttpModule.INSTANCE.provideAuthHttpClient
 * and rejects a null result. The input client is itself an OkHttpClient binding, so another client
 * has to be supplied before this one can be built.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.auth.launchpad.AuthFailureInterceptor;
import app.network.interceptor.UserAgentInterceptor;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** A creation factory for {@link OkHttpClient}. */
public final class HttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Providers are stored unresolved, and none of them is read until get().
     */
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Cache> cacheProvider;
    private final Provider<AuthFailureInterceptor> authFailureInterceptorProvider;
    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    /**
     * Constructor.
     */
    public HttpClientFactory(final Provider<OkHttpClient> client,
                             final Provider<Cache> service,
                             final Provider<AuthFailureInterceptor> executor,
                             final Provider<UserAgentInterceptor> token) {

        // The constructor parameters service, executor and token carry the Cache, the auth failure
        // interceptor and the user agent interceptor providers, in that order.
        this.clientProvider = client;

        this.cacheProvider = service;

        this.authFailureInterceptorProvider = executor;

        this.userAgentInterceptorProvider = token;
    }

    /**
     * Create an instance of the binding.
     */
    public static HttpClientFactory create(final Provider<OkHttpClient> client,
                                       final Provider<Cache> service,
                                       final Provider<AuthFailureInterceptor> executor,
                                       final Provider<UserAgentInterceptor> token) {

        return new HttpClientFactory(client, service, executor, token);
    }

    /**
     * Invoke the provide method.
     */
    public static OkHttpClient provideClient(final OkHttpClient client,
                                      final Cache service,
                                      final AuthFailureInterceptor executor,
                                      final UserAgentInterceptor token) {

        // The order is client, Cache, auth failure interceptor, then user agent interceptor; the
        // types all differ, so a swap fails to compile.
        final OkHttpClient result = HttpModule.INSTANCE.provideAuthHttpClient(client, service, executor, token);

        // Throws NullPointerException if provideAuthHttpClient returns null, so callers never
        // receive a null client.
        Preconditions.checkNotNullFromProvides(result);

        return result;
    }

    /** {@inheritDoc} */
    @Override
    public OkHttpClient get() {

        // Each get() reads every provider afresh and calls the module again, and no result is
        // cached in this class.
        return provideClient(clientProvider.get(), cacheProvider.get(), authFailureInterceptorProvider.get(), userAgentInterceptorProvider.get());
    }
}
