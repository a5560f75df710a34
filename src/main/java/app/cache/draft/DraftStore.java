package app.cache.draft;

import app.cache.draft.listener.DraftListener;
import app.core.draft.DraftEditor;

import com.zalvalin.projects.business.entity.base.DraftEntity;

import io.reactivex.annotations.Beta;

/**
 * A store for drafts. Listeners are attached and detached as with a
 * {@link app.data.loader.ListController}.
 */
@Beta
public interface DraftStore<
        Payload extends DraftEntity,
        Identifier,
        Data,
        Listener extends DraftListener<Payload, Identifier, Data>
        > extends DraftSource<Payload, Identifier, Data, Listener>, DraftEditor<Payload> {


    /**
     * Clear the draft in the store.
     */
    void clearDraft();

    /**
     * Determine if there is a stored draft.
     *
     * @return true if there is draft data, false otherwise.
     */
    boolean hasDraft();

    /**
     * Gets the currently stored draft.
     *
     * @return The stored value.
     */
    Payload getDraft();




}
