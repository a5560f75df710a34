/*
 * Supplies GlobalUserStatsConverter objects to Dagger through one shared factory instance, whose
 * get delegates to createCache, so every call builds a new converter rather than reusing one.
 */
package app.stats.cache;

import dagger.internal.Factory;

public final class StatsCacheFactory implements Factory<GlobalUserStatsConverter> {
    public static StatsCacheFactory getInstance() {
        return StatsCacheFactory.InstanceHolder.INSTANCE;
    }

    public static GlobalUserStatsConverter createCache() {
        return new GlobalUserStatsConverter();
    }

    @Override
    public GlobalUserStatsConverter get() {
        return createCache();
    }

    // Holds the shared factory instance, created on first access
    private static final class InstanceHolder {
        private static final StatsCacheFactory INSTANCE = new StatsCacheFactory();
    }
}
