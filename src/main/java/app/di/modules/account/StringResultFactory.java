package app.di.modules.account;

import app.network.interceptor.UserAgentInterceptor;

/** A creation factory for {@link UserAgentInterceptor}. */
public final class StringResultFactory implements h.b.c<UserAgentInterceptor> {

    /**
     * Supplies the string handed to provideUserAgentInterceptor, and is read on every get().
     */
    private final i.a.a<String> provider;

    /**
     * Constructor.
     */
    public StringResultFactory(final i.a.a<String> result) {

        this.provider = result;
    }

    /**
     * Create a new instance of {@link StringResultFactory}.
     */
    public static StringResultFactory create(final i.a.a<String> result) {

        return new StringResultFactory(result);
    }

    /**
     * Invoke the provide method.
     */
    public static UserAgentInterceptor provideResult(final String result) {

        final UserAgentInterceptor binder = HttpModule.INSTANCE.provideUserAgentInterceptor(result);

        h.b.e_2.d(binder);

        return binder;
    }

    /** {@inheritDoc} */
    @Override
    public UserAgentInterceptor get() {

        // A new call into AppModule happens per get(), so an interceptor is built each time unless
        // AppModule returns a shared one.
        return provideResult(provider.get());
    }
}
