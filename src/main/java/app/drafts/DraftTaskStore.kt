/*
 * Stores task drafts: BaseDraftStore gets the shared DraftStore and the DraftTask class token,
 * toDraftKey wraps string keys in a TaskDraftKey, and the same object is exposed as a SpacesCache.
 */
package app.drafts

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.TaskDraftKey
import task.draft.SpacesCache

class DraftTaskStore(
    draftsRepo: DraftStore,
) : BaseDraftStore<DraftTask>(
        store = draftsRepo,
        type = DraftTask::class.java,
    ),
    SpacesCache {
    override fun toDraftKey(key: String): DraftKey {
        return TaskDraftKey(key)
    }
}
