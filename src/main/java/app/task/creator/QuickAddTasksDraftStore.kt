package app.task.creator

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks
import task.draft.TaskDraftRepository

class QuickAddTasksDraftStore(
    repo: TaskDraftRepository,
    eventManager: BroadcastDispatcher<@JvmSuppressWildcards AppEventType>
) : AbstractDraftPresenter<DraftQuickAddTasks>(
    repo = repo,
    eventManager = eventManager
), QuickAddDraftSource {
    /**
     * entityKey returns this constant on every call, so every instance of this store uses the same
     * key for its drafts.
     */
    private val cacheKey = "draft_quick_add_tasks"
    override fun entityKey() = cacheKey
}
