package app.cache.draft.listener;

import app.cache.draft.SendResult;
import app.loader.callback.DataCallback;

import io.reactivex.annotations.Beta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A listener for draft items.
 */
@Beta
public interface DraftItemListener<Identifier, Data>
        extends DataCallback<Data> {
    
    /**
     * @param id The draft ID to query
     * @param requestDelay The delay to wait receiving changes
     */
    void updateDraft(Identifier id, long requestDelay);

    /**
     * Handles a send result, with a callback that can be run on completion.
     *
     * @param result The result of the sending process.
     * @param postDelay The delay.
     * @param onComplete The completion callback.
     */
    void startDelayed(SendResult result, long postDelay, Function0<Unit> onComplete);
}
