package app.core.draft.list;

import com.zalvalin.projects.business.entity.base.DraftEntity;

public interface DraftListEditor<E extends DraftEntity> extends DraftListSource<E> {
    /**
     * Removes one draft by its local id, separate from deleteDraft.
     */
    void removeDraft(long localId);
}
