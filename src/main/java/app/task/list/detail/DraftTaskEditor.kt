/*
 * Edits a stored draft task and can reset its title or its description alone. A reset loads the
 * current draft and, on success, copies it with that one field taken from a default DraftTask. The
 * copy is then saved back through saveDraft. If no draft is stored, the Optional is empty and
 * nothing is saved. Load failures go to a ClearFailureLogger named after the field.
 */
package app.task.list.detail

import app.core.draft.list.ClearFailureLogger
import app.core.draft.list.IdentifiedDraftPresenter
import app.events.AppEventType
import com.annimon.stream.Optional
import task.draft.SpacesCache
import app.broadcast.BroadcastDispatcher
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.creator.DraftTask
class DraftTaskEditor(
        draftTaskRepo: SpacesCache,
        eventManager: BroadcastDispatcher<AppEventType>
) : IdentifiedDraftPresenter<DraftTask>(draftTaskRepo, eventManager),
        TaskDetailView {

    override fun entityKey(): String = "draft_key_edit_task"

    override fun resetDescription() {
        loadDraftRequest()
                .also {
                    // The callback keeps a reference to this editor so that it can call saveDraft
                    // once the load finishes.
                    it.setSimpleSuccessCallback(DescriptionResetCallback(this))
                    it.setErrorCallback(ClearFailureLogger("description"))
                    it.useDefaultContext()
                }
                .execute()
    }

    override fun resetTitle() {
        loadDraftRequest()
                .also {
                    it.setSimpleSuccessCallback(TitleResetCallback(this))
                    it.setErrorCallback(ClearFailureLogger("title"))
                    it.useDefaultContext()
                }
                .execute()
    }

    private class DescriptionResetCallback(private val editor: DraftTaskEditor) : DataRequest.SuccessCallback<Optional<DraftTask>> {
        override fun onSuccess(t: Optional<DraftTask>) {
            // An empty Optional means no stored draft; the reset then does nothing.
            t.ifPresent { entity ->
                val draftTask = entity as DraftTask
                // Only the description is reset; the title and every other field keep their stored
                // values.
                editor.saveDraft(draftTask.copy(description = DraftTaskEditor.DEFAULT_TASK.description))
            }
        }
    }

    private class TitleResetCallback(private val editor: DraftTaskEditor) : DataRequest.SuccessCallback<Optional<DraftTask>> {
        override fun onSuccess(t: Optional<DraftTask>) {
            t.ifPresent { entity ->
                val draftTask = entity as DraftTask
                // Only the title is reset; the description and other fields are kept.
                editor.saveDraft(draftTask.copy(title = DraftTaskEditor.DEFAULT_TASK.title))
            }
        }
    }

    companion object {
        // Draft with all default values, used to reset single fields
        private val DEFAULT_TASK = DraftTask()
    }
}
