/*
 * Draft store for a single DraftTask. Loading and saving come from AbstractDraftPresenter over
 * SpacesCache; this class only supplies its fixed entity key.
 */
package app.task.draft.edit

import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import task.draft.SpacesCache
import app.broadcast.BroadcastDispatcher
import com.zalvalin.projects.business.entity.task.creator.DraftTask

class DraftTaskStore(
        draftTaskRepo: SpacesCache,
        eventManager: BroadcastDispatcher<AppEventType>
) : AbstractDraftPresenter<DraftTask>(draftTaskRepo, eventManager),
        DraftTaskEditor {
    override fun entityKey(): String = "key_draft_task"
}
