/*
 * Stores quick-add task drafts by passing the shared DraftStore and the DraftQuickAddTasks class
 * token to BaseDraftStore. toDraftKey wraps each string key in a QuickAddTasksDraftKey, and the
 * same object also serves as the DraftQuickAddTasksRepository.
 */
package app.drafts

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.QuickAddTasksDraftKey
import task.draft.DraftQuickAddTasksRepository

class DraftQuickAddTasksStore(
    draftsRepo: DraftStore,
) : BaseDraftStore<DraftQuickAddTasks>(
        store = draftsRepo,
        type = DraftQuickAddTasks::class.java,
    ),
    DraftQuickAddTasksRepository {
    override fun toDraftKey(key: String): DraftKey {
        return QuickAddTasksDraftKey(key)
    }
}
