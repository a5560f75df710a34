package app.core.draft.list;

import com.zalvalin.projects.business.entity.base.DraftEntity;

public interface DraftListEditor<E extends DraftEntity> extends DraftListSource<E> {
    /**
     * Sets the id of the entity whose draft is edited; it becomes part of the draft key.
     */
    void setEntityId(long entityId);
}
