package app.task.draft.save

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import com.zalvalin.projects.business.entity.task.creator.DraftTask

/**
 * The task creator's [DraftTaskSaver]: keeps the draft the creator last changed, and tells the
 * creator whether a newly restored draft holds nothing worth keeping (an empty draft), so its
 * stored copy can be removed.
 */
class DraftTaskDefaultsSaver(
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<DraftTask, DraftTaskSaver.SaveCallback>(eventManager), DraftTaskSaver {

    /**
     * The draft given to the last saveDraft call; empty until the creator changes its draft. When the
     * creator clears a draft that held something, the creator is handed a new empty draft.
     */
    var savedDraft: DraftTask by ObservedDraftTask(DraftTask.empty, object : DraftTaskUpdater {
        override fun onTaskChanged(oldValue: DraftTask, newValue: DraftTask) {
            if (newValue.isEmpty() && !oldValue.isEmpty()) notifyListeners(DraftTaskUpdateLambda)
        }
    })
        private set

    override fun saveDraft(draft: DraftTask) {
        savedDraft = draft
    }

    /**
     * Reports true (clean up) for an empty draft, false for a draft that holds anything.
     */
    override fun validateDraft(draft: DraftTask, validatedCallback: (Boolean) -> Unit) {
        validatedCallback(draft.isEmpty())
    }
}
