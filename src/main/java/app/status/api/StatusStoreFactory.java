/*
 * Injection factory with no dependencies. Each get() or create() builds a new StatusApiClient, and
 * getInstance() returns a single factory that its nested holder class creates on first use.
 */
package app.status.api;

import dagger.internal.Factory;

public final class StatusStoreFactory implements Factory<StatusApiClient> {

    public static StatusStoreFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static StatusApiClient create() {
        return new StatusApiClient();
    }

    @Override
    public StatusApiClient get() {
        return create();
    }

    private static final class SingletonHolder {

        private static final StatusStoreFactory instance = new StatusStoreFactory();
    }
}
