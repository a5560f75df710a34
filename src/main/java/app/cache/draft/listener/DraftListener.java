package app.cache.draft.listener;

import app.core.draft.DraftConsumer;

import com.zalvalin.projects.business.entity.base.DraftEntity;

import io.reactivex.annotations.Beta;

/**
 * @param <Payload> The payload being used with the store.
 */
@Beta
public interface DraftListener<Payload extends DraftEntity, Identifier, Data>
        extends DraftItemListener<Identifier, Data>, DraftConsumer<Payload> {

    /**
     * Sets whether the draft can be edited or not.
     * @param isReadOnly Whether the draft cannot be edited
     */
    void setReadOnly(boolean isReadOnly);

}
