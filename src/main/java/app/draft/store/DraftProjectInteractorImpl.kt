/*
 * Binds the generic draft store to project drafts, backed by the given draft repository and event
 * dispatcher. Its only project-specific part is the fixed key it reports to the base class.
 */
package app.draft.store

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import app.projects.draft.DraftProjectRepository
import com.zalvalin.projects.business.entity.project.draft.DraftProject

internal class DraftProjectInteractorImpl(
        draftTaskListRepo: DraftProjectRepository,
        eventManager: BroadcastDispatcher<AppEventType>
) : AbstractDraftPresenter<DraftProject>(draftTaskListRepo, eventManager),
        DraftProjectStore {

    private val draftKey = "draft_project"

    /**
     * Returns the same constant for every call and every instance.
     */
    override fun entityKey(): String = draftKey
}
