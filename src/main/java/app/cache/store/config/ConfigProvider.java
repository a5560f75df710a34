/*
 * Supplies FeedbackApiClient objects: get() and createConfig() both build a new one per call,
 * while getInstance() returns one shared provider that the Holder class creates on first use.
 */
package app.cache.store.config;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<FeedbackApiClient> {
    public static ConfigProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static FeedbackApiClient createConfig() {
        return new FeedbackApiClient();
    }

    @Override
    public FeedbackApiClient get() {
        return createConfig();
    }

    private static final class Holder {
        private static final ConfigProvider INSTANCE = new ConfigProvider();
    }
}
