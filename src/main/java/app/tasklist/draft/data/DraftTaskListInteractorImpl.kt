/*
 * Binds the draft task list repository and event dispatcher to AbstractDraftPresenter; its only
 * own behavior is the entity key "draft_task_list".
 */
package app.tasklist.draft.data

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import tasklist.draft.DraftTaskListRepository
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList

class DraftTaskListInteractorImpl(
    draftTaskListRepo: DraftTaskListRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : AbstractDraftPresenter<DraftTaskList>(draftTaskListRepo, eventManager),
    DraftTaskListListener {

  override fun entityKey(): String = "draft_task_list"
}
