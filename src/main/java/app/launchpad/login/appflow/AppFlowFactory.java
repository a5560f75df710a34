/*
 * Dependency-free Dagger factory for TokenApiClient; the factory itself is a lazily created
 * singleton, while each get() returns a new client.
 */
package app.launchpad.login.appflow;

import dagger.internal.Factory;

public final class AppFlowFactory implements Factory<TokenApiClient> {
    public static AppFlowFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TokenApiClient newInstance() {
        return new TokenApiClient();
    }

    @Override
    public TokenApiClient get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final AppFlowFactory INSTANCE = new AppFlowFactory();
    }
}
