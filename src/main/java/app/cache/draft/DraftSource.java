package app.cache.draft;

import app.cache.draft.listener.DraftItemListener;
import app.data.loader.ListController;

import com.zalvalin.data.repository.request.DataRequest;

import io.reactivex.annotations.Beta;

/**
 * A source of drafts. Listeners are attached and detached as with a
 * {@link ListController}.
 */
@Beta
public interface DraftSource<
        Payload,
        Identifier,
        Data,
        Listener extends DraftItemListener<Identifier, Data>>
        extends ListController<Data, Listener> {

    /**
     * @param draft The draft object to save.
     */
    void saveDraft(Payload draft);


    /**
     * getEditor is typed as the nested SendResult.UnknownError. Implementations must return that
     * concrete type, not any other SendResult.
     */
    interface EditorFactory {

        /**
         * Nothing here requires a fresh object per call.
         */
        SendResult.UnknownError getEditor();
    }

    /**
     * Provides a request for an item.
     *
     * @param <Identifier> The unique identifier for the item
     * @param <Data> The data type being saved.
     */
    interface RequestFactory<Identifier, Data> {

        /**
         * @param identifier The identifier of the item.
         * @return A data request builder for the item.
         */
        DataRequest.DataRequestBuilder<Data> createRequest(Identifier identifier);
    }

    /**
     * Used to extract an identifier from data.
     *
     * @param <Identifier> The unique identifier
     * @param <Data> The data type being saved.
     */
    interface IdExtractor<Identifier, Data> {

        /**
         * @param data The data being processed.
         * @return The extracted id
         */
        Identifier extractId(Data data);
    }
}
