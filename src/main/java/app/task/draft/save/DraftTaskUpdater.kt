package app.task.draft.save

import com.zalvalin.projects.business.entity.task.creator.DraftTask

/**
 * Told of each change of an observed draft task, with the draft before and after it.
 */
internal interface DraftTaskUpdater {
    fun onTaskChanged(oldValue: DraftTask, newValue: DraftTask)
}
