package app.reactions;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.reaction.Reactions;

import app.cache.Clearable;

/**
 * Every method returns a builder typed to Reactions, and the set is Clearable.
 */
public interface ReactionsRequests extends Clearable {
    DataRequest.DataRequestBuilder<Reactions> getReactionsForItem(long projectId, String itemId, String discussedType);

    DataRequest.DataRequestBuilder<Reactions> getReactionsForItemCached(long projectId, String itemId, String discussedType);

    boolean isReactionsEnabled();

    /**
     * Unlike the per-item methods, this takes no discussedType.
     */
    DataRequest.DataRequestBuilder<Reactions> getReactionsForProject(long projectId, String itemId);
}
