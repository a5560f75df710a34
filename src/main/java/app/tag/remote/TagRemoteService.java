/*
 * Implements TagApi by forwarding each method to the service that ServiceHolder supplies, adding
 * no logic of its own. Each call object is returned unchanged, and running it and paging through
 * results are left to the caller.
 */
package app.tag.remote;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.tag.api.response.TagResponse;
import com.zalvalin.projects.data.tag.api.response.TagsResponse;

public final class TagRemoteService extends ServiceHolder<TagApi> implements TagApi {

    @Override
    public TeamworkCall<TagResponse> getTag(long tagId) {
        return getService().getTag(tagId);
    }

    @Override
    public TeamworkPaginatedCall<TagsResponse> getTags(int offset, int limit) {
        // Offset and limit are passed through as given, without checks.
        return getService().getTags(offset, limit);
    }

    @Override
    public TeamworkPaginatedCall<TagsResponse> getSpecialTags() {
        return getService().getSpecialTags();
    }
}
