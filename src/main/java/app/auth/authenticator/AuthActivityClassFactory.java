/*
 * Supplies the AccountAuthenticatorActivity subclass named by an AuthenticatorConfig, as a Dagger
 * Factory whose instance get() hands its stored config to the static get.
 */
package app.auth.authenticator;

import com.zalvalin.auth.accountmanager.AccountAuthenticatorActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthActivityClassFactory
        implements Factory<Class<? extends AccountAuthenticatorActivity>> {

    public static Class<? extends AccountAuthenticatorActivity> get(
            AuthenticatorConfig authenticatorConfig
    ) {
        Class<? extends AccountAuthenticatorActivity> activityClass =
                authenticatorConfig.getActivityClass();
        // A null from getActivityClass fails here with Dagger's NullPointerException rather than
        // reaching the caller; the config is asked again on every call, and nothing caches the
        // class.
        Preconditions.checkNotNullFromProvides(activityClass);
        return activityClass;
    }

    private final AuthenticatorConfig config;

    public AuthActivityClassFactory(AuthenticatorConfig authenticatorConfig) {
        config = authenticatorConfig;
    }

    @Override
    public Class<? extends AccountAuthenticatorActivity> get() {
        return get(config);
    }
}
