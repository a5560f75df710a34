/*
 * Turns a String from its provider into a UserAgentInterceptor: get() reads the String, and the
 * static provideResult passes it to HttpModule.INSTANCE.provideUserAgentInterceptor and rejects a
 * null result.
 */
package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.network.interceptor.UserAgentInterceptor;

/** A creation factory for {@link UserAgentInterceptor}. */
public final class StringResultFactory implements Factory<UserAgentInterceptor> {

    /**
     * Whatever Provider<String> is given to the constructor is used, and this class does not check
     * which string binding it is.
     */
    private final Provider<String> provider;

    /**
     * Constructor.
     */
    public StringResultFactory(final Provider<String> result) {

        this.provider = result;
    }

    /**
     * Create a new instance of {@link StringResultFactory}.
     */
    public static StringResultFactory create(final Provider<String> result) {

        return new StringResultFactory(result);
    }

    /**
     * Invoke the provide method.
     */
    public static UserAgentInterceptor provideResult(final String result) {

        final UserAgentInterceptor binder = HttpModule.INSTANCE.provideUserAgentInterceptor(result);

        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(binder);

        return binder;
    }

    /** {@inheritDoc} */
    @Override
    public UserAgentInterceptor get() {

        return provideResult(provider.get());
    }
}
