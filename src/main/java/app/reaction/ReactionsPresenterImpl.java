/*
 * Loads reactions for one owner and sends react or unreact requests through a ReactionsRequests
 * repository, leaving request execution and result delivery to DataSender. Callers set the owner
 * id and type first; setEnabled3 then checks them and issues the load request, tagged by owner.
 * Sending uses the owner carried by each payload, not the stored fields, and keys each request by
 * the payload's hash code.
 */
package app.reaction;

import app.broadcast.BroadcastDispatcher;
import app.cache.draft.DataSender;
import app.events.AppEventType;
import app.reaction.data.ReactionsDataSource;
import app.reactions.ReactionsRequests;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.reaction.Reactions;

import java.util.Locale;

public class ReactionsPresenterImpl extends DataSender<ReactionsPayload, Long, Reactions, ReactionsDataSource> implements ReactionsPresenter {
    private final ReactionsRequests reactionRepository;

    /**
     * Starts at -1, with ownerType at null, until the setters run; validateOwner checks both
     * through Reactions before any request is made.
     */
    private long ownerId = -1;
    private String ownerType = null;

    ReactionsPresenterImpl(ReactionsRequests reactionRepository, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        super(broadcastDispatcher);
        this.reactionRepository = reactionRepository;
    }

    @Override
    public boolean isEnabled() {
        return reactionRepository.isReactionsEnabled();
    }

    @Override
    public void setEnabled3(boolean enabled) {
        super.setEnabled3(enabled);
        validateOwner(ownerId, ownerType);
        // The tag combines owner type and id, so type "comment" with id 42 gives
        // "reactions_comment:42"; Locale.US keeps the digits ASCII whatever the device locale.
        executeRequestWithFlag(reactionRepository.getReactions(ownerId, ownerType), String.format(Locale.US, "reactions_%s:%d", ownerType, ownerId), enabled);
    }

    @Override
    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    private void validateOwner(long ownerId, String ownerType) {
        if (!Reactions.hasOwnerId(ownerId)) {
            throw new IllegalArgumentException("Owner id hasn't been initialised");
        }

        if (!Reactions.hasOwnerType(ownerType)) {
            throw new IllegalArgumentException("Owner type hasn't been initialised");
        }
    }

    @Override
    public void react(long ownerId, String ownerType, String reactionType) {
        sendReaction(new ReactionsPayload(ownerId, ownerType, reactionType, ReactionAction.REACT));
    }

    @Override
    public void unreact(long ownerId, String ownerType, String reactionType) {
        sendReaction(new ReactionsPayload(ownerId, ownerType, reactionType, ReactionAction.UNREACT));
    }

    public void sendReaction(ReactionsPayload reactionsPayload) {
        long ownerId = reactionsPayload.getOwnerId();
        String ownerType = reactionsPayload.getOwnerType();
        validateOwner(ownerId, ownerType);

        DataRequest.DataRequestBuilder callBuilder;
        // The payload hash, an int widened to long, serves both as the request id passed to
        // sendSimpleDataAsync and inside the tag, so hash 12345 gives "react:12345"; payloads with
        // the same hash code share both.
        long hashcode = reactionsPayload.hashCode();
        String userMessageTag;
        switch (reactionsPayload.getReactionAction()) {
            case REACT:
                userMessageTag = String.format(Locale.US, "react:%d", hashcode);
                callBuilder = reactionRepository.react(ownerId, ownerType, reactionsPayload.getReactionType());
                break;
            case UNREACT:
                userMessageTag = String.format(Locale.US, "unreact:%d", hashcode);
                callBuilder = reactionRepository.unreact(ownerId, ownerType, reactionsPayload.getReactionType());
                break;
            // Reached only if ReactionAction gains a constant that has no case here.
            default:
                throw new IllegalArgumentException(String.format("Unknown reaction action: '%s'", reactionsPayload.getReactionAction().toString()));
        }

        // Reactions::getId maps each returned Reactions to its key.
        sendSimpleDataAsync(callBuilder, Reactions::getId, null, null, null, hashcode, userMessageTag);
    }
}
