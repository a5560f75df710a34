/*
 * Supplies PutTimerRequestMapper instances through one shared factory object. getInstance returns
 * InstanceHolder.INSTANCE, which is created the first time the holder class is touched. get()
 * builds a new mapper on every call.
 */
package app.di.core;

import dagger.internal.Factory;

public final class CacheFactory implements Factory<PutTimerRequestMapper> {

    private static final class InstanceHolder {
        private static final CacheFactory INSTANCE = new CacheFactory();
    }

    public static CacheFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PutTimerRequestMapper newInstance() {
        return new PutTimerRequestMapper();
    }

    @Override
    public PutTimerRequestMapper get() {
        return newInstance();
    }
}
