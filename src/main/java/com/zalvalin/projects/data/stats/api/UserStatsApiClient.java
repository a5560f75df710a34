/*
 * Implements GlobalUserStatsApi by forwarding each call to the service held by the ServiceHolder
 * base, adding no logic around the request.
 */
package com.zalvalin.projects.data.stats.api;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;

public final class UserStatsApiClient extends ServiceHolder<GlobalUserStatsApi> implements GlobalUserStatsApi {
    @Override
    public TeamworkCall<GlobalUserStatsResponse> fetchGlobalUserStats(long userId) {
        return getService().fetchGlobalUserStats(userId);
    }

}
