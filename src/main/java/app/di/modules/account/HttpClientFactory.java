package app.di.modules.account;

import app.auth.launchpad.AuthFailureInterceptor;
import app.network.interceptor.UserAgentInterceptor;
import di.AppModule;
import k.c0;

/** A creation factory for {@link c0}. */
public final class HttpClientFactory implements h.b.c<c0> {

    /**
     * This base client is handed to AppModule.provideClient together with the three values below.
     */
    private final i.a.a<c0> clientProvider;
    private final i.a.a<k.d_2> serviceProvider;
    /**
     * It is named executorProvider, but it supplies the AuthFailureInterceptor.
     */
    private final i.a.a<AuthFailureInterceptor> executorProvider;
    /**
     * It is named tokenProvider, but it supplies the UserAgentInterceptor.
     */
    private final i.a.a<UserAgentInterceptor> tokenProvider;

    /**
     * Constructor.
     */
    public HttpClientFactory(final i.a.a<c0> client,
                             final i.a.a<k.d_2> service,
                             final i.a.a<AuthFailureInterceptor> executor,
                             final i.a.a<UserAgentInterceptor> token) {

        this.clientProvider = client;

        this.serviceProvider = service;

        this.executorProvider = executor;

        this.tokenProvider = token;
    }

    /**
     * Create an instance of the binding.
     */
    public static HttpClientFactory create(final i.a.a<c0> client,
                                       final i.a.a<k.d_2> service,
                                       final i.a.a<AuthFailureInterceptor> executor,
                                       final i.a.a<UserAgentInterceptor> token) {

        return new HttpClientFactory(client, service, executor, token);
    }

    /**
     * Invoke the provide method.
     */
    public static c0 provideClient(final c0 client,
                                      final k.d_2 service,
                                      final AuthFailureInterceptor executor,
                                      final UserAgentInterceptor token) {

        // The order is client, k.d_2, auth failure interceptor, then user agent interceptor; the
        // types all differ, so a swap fails to compile.
        final c0 result = AppModule.provideClient(client, service, executor, token);

        h.b.e_2.d(result);

        return result;
    }

    /** {@inheritDoc} */
    @Override
    public c0 get() {

        // Arguments are evaluated left to right, so the four providers are asked in that order on
        // every call.
        return provideClient(clientProvider.get(), serviceProvider.get(), executorProvider.get(), tokenProvider.get());
    }
}
