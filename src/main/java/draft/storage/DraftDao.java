package draft.storage;

import com.zalvalin.projects.data.draft.storage.entity.RoomDraft;

/**
 * Define basic CRUD for Draft entity.
 */
public abstract class DraftDao {
    /**
     * Save unsaved work draft. If the id is conflict, then it will replace old data.
     *
     * @param draft Unsaved work
     * @return The row id of the saved draft
     */
    public abstract long insert(RoomDraft draft);

    /**
     * Query unsaved work draft entity by key and type
     *
     * @param folderId draft key
     * @param tempType draft type
     * @return draft entity, or null if there is none
     */
    public abstract RoomDraft findByKeyAndType(String folderId, String tempType);

    /**
     * Delete unsaved work draft by key and type
     *
     * @return number of items deleted
     */
    public abstract int deleteByKeyAndType(String folderId, String tempType);

    /***
     * Delete all unsaved work draft.
     *
     * @return number of items deleted
     */
    public abstract int deleteAll();
}
