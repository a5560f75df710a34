package app.task.select

import app.cache.draft.SendResult
import app.cache.draft.listener.DraftListener
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask

/**
 * No-op task event hooks for callers that only care about a subset of updates.
 */
abstract class TaskEventListener : DraftListener<DraftTask, Long, Task>, TaskSelection {

    /** Called when the task title changes. */
    override fun updateTitle(id: Long, taskTitle: CharSequence) {
    }

    /**
     * Every hook is empty, so nothing happens by default and subclasses override only those they
     * need.
     */
    override fun onDraftDismissed() {
    }

    override fun updateDraft(id: Long?, value: Long) {
    }

    override fun showErrorWithParams(id: Boolean, params: DataParams) {
    }

    /**
     * The callback is never invoked here; callers that depend on it need an override.
     */
    override fun startDelayed(error: SendResult, last: Long, callback: (() -> Unit)?) {
    }

    /** Called when read-only state changes. */
    override fun setReadOnly(value: Boolean) {
    }

    /** Called when a task entity update arrives. */
    override fun onData(data: Task, params: DataParams) {
    }

    /** Called when draft task creation completes. */
    override fun showDraft(draft: DraftTask) {
    }
}
