/*
 * Keeps the quick-add tasks draft through the AbstractDraftPresenter base. The draft is stored
 * with the given repository and event dispatcher, and entityKey always returns the fixed key
 * "draft_quick_add_tasks".
 */
package app.task.creator

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks
import task.draft.DraftQuickAddTasksRepository

class QuickAddTasksDraftStore(
    repo: DraftQuickAddTasksRepository,
    eventManager: BroadcastDispatcher<@JvmSuppressWildcards AppEventType>
) : AbstractDraftPresenter<DraftQuickAddTasks>(
    draftEntityRepo = repo,
    eventManager = eventManager
), QuickAddDraftSource {
    private val cacheKey = "draft_quick_add_tasks"
    override fun entityKey() = cacheKey
}
