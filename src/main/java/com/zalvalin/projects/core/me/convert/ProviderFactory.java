/*
 * Supplies MeEntityConverter objects: getInstance returns one shared factory, and get() or
 * createInstance makes a new converter each time.
 */
package com.zalvalin.projects.core.me.convert;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<MeEntityConverter> {

    public static ProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MeEntityConverter createInstance() {
        return new MeEntityConverter();
    }

    @Override
    public MeEntityConverter get() {
        return createInstance();
    }

    /**
     * The JVM initializes this holder on first use, so INSTANCE is created lazily and once.
     */
    private static final class InstanceHolder {
        private static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
