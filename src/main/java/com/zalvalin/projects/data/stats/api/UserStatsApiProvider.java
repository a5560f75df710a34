/*
 * Dagger factory for UserStatsApiClient: getInstance returns one lazily created provider through
 * the holder class, while get and create build a new client on every call.
 */
package com.zalvalin.projects.data.stats.api;

import dagger.internal.Factory;

public final class UserStatsApiProvider implements Factory<UserStatsApiClient> {

    public static UserStatsApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static UserStatsApiClient create() {
        return new UserStatsApiClient();
    }

    @Override
    public UserStatsApiClient get() {
        return create();
    }

    private static final class Holder {
        private static final UserStatsApiProvider INSTANCE = new UserStatsApiProvider();
    }
}
