/*
 * Implements ActivityApi by passing each call, with its arguments unchanged, to the object
 * returned by the inherited getService(). It returns that PaginatedCall as is, so no paging or
 * filtering happens here.
 */
package app.activity.api;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.PaginatedCall;
import com.zalvalin.projects.data.activity.api.response.ActivitiesResponse;

public final class ActivityApiClient extends ServiceHolder<ActivityApi> implements ActivityApi {
    @Override
    public PaginatedCall<ActivitiesResponse> getGlobalActivity(int offset, int limit, String itemTypes, Boolean onlyStarred) {
        return getService().getGlobalActivity(offset, limit, itemTypes, onlyStarred);
    }

    @Override
    public PaginatedCall<ActivitiesResponse> getProjectActivity(long projectId, int offset, int limit, String itemTypes, Boolean onlyStarred) {
        return getService().getProjectActivity(projectId, offset, limit, itemTypes, onlyStarred);
    }
}
