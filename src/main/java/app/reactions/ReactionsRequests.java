/*
 * Declares reaction request builders for an item named by owner id and owner type: adding or
 * removing one reaction type and fetching the item's Reactions, each built to yield Reactions.
 * isReactionsEnabled is answered directly rather than through a builder.
 */
package app.reactions;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.reaction.Reactions;

import app.cache.Clearable;

public interface ReactionsRequests extends Clearable {
    DataRequest.DataRequestBuilder<Reactions> react(long ownerId, String ownerType, String reactionType);

    DataRequest.DataRequestBuilder<Reactions> unreact(long ownerId, String ownerType, String reactionType);

    boolean isReactionsEnabled();

    /**
     * Unlike react and unreact, this takes no reactionType.
     */
    DataRequest.DataRequestBuilder<Reactions> getReactions(long ownerId, String ownerType);
}
