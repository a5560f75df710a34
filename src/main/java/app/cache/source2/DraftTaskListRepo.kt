/*
 * Binds the generic draft store to DraftTaskList entries. Each plain string key is turned into a
 * TaskListDraftKey, so task list drafts are addressed apart from drafts of other types.
 */
package app.cache.source2

import tasklist.draft.DraftTaskListRepository
import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.TaskListDraftKey

class DraftTaskListRepo(draftsRepo: DraftStore) :
        BaseDraftStore<DraftTaskList>(draftsRepo, DraftTaskList::class.java),
        DraftTaskListRepository {

    override fun toDraftKey(key: String): DraftKey {
        return TaskListDraftKey(key)
    }
}
