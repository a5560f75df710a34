/*
 * Declares a single request builder that yields GlobalUserStats for the user named in
 * GlobalUserStatsParams. The interface is also Clearable.
 */
package app.stats;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.stats.GlobalUserStats;

import app.cache.Clearable;

public interface GlobalUserStatsRequests extends Clearable {
    DataRequestBuilder<GlobalUserStats> getGlobalUserStats(GlobalUserStatsParams params);
}
