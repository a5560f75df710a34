/*
 * Stores and reads DraftStatus drafts through the shared BaseDraftStore, keying each one by a
 * StatusDraftKey built from the entity type name.
 */
package app.draft.store2;

import status.DraftStatusRepository;
import app.draft.store3.BaseDraftStore;
import com.zalvalin.projects.business.entity.status.creator.DraftStatus;
import com.zalvalin.projects.data.draft.storage.entity.DraftKey;
import com.zalvalin.projects.data.draft.storage.entity.StatusDraftKey;

public class DraftStore extends BaseDraftStore<DraftStatus> implements DraftStatusRepository {

    /**
     * Package-private, so instances come from code in this package such as DraftStoreFactory.
     */
    DraftStore(app.draft.store3.DraftStore store) {
        super(store, DraftStatus.class);
    }

    @Override
    public DraftKey toDraftKey(String entityTypeName) {
        return new StatusDraftKey(entityTypeName);
    }

}
