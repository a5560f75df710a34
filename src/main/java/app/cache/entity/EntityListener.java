package app.cache.entity;

import app.cache.draft.SendResult;
import app.loader.callback.DataCallback;

/**
 *
 * @param <Identifier> Identifies the type of the object.
 * @param <Data> The data that this call back will be dealing with.
 */
public interface EntityListener<Identifier, Data> extends DataCallback<Data> {

    /**
     * Notifies the listener about a deleted entity.
     * @param deletedInfo The item that was deleted.
     * @param sendTime The time of the operation.
     */
    void notifyLoaded(
            DeletedEntityInfo<Identifier, Data>deletedInfo,
            long sendTime
    );

    /**
     * Notifies the listener about a deleted entity together with the result
     * of the sending process.
     * @param result The result of the sending process.
     * @param deletedInfo The item that was deleted within the context.
     * @param sendTime The time of the operation.
     */
    void notifyLoadedFrom(SendResult result, DeletedEntityInfo<Identifier, Data> deletedInfo, long sendTime);
}
