package com.zalvalin.projects.core.draft.task.creator

import app.task.creator.DraftTaskOperations
import app.task.select.TaskEventListener
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.presenter.ListItemContract
import com.zalvalin.projects.core.presenter.base.DraftTaskPresenter
import com.zalvalin.projects.core.subtasks.model.DraftSubtask

/**
 * Presenter for creating subtask drafts: each DraftSubtask becomes
 * a copy of the current draft with the subtask's name as its title.
 */
class TaskCreatorPresenter(private val interactor: DraftTaskOperations) : DraftTaskPresenter<ListItemContract, DraftSubtask>(), ActionsContract {

    private val listener: InteractorListener = InteractorListener()
    private var draft: DraftTask = DraftTask()
    private val maxLength = StringIds.task_creator_error_message

    private inner class InteractorCallback : TaskEventListener(), DraftTaskOperations.DraftTaskHost {
        // DraftTaskHost brings DraftItemListener.updateDraft in again; it keeps the no-op hook.
        override fun updateDraft(id: Long, value: Long) = super.updateDraft(id, value)
    }

    private inner class InteractorListener : DraftTaskOperations.DraftTaskCallback, ProcessorBinding() {
        override fun onSecondaryData(data: Task) {
            applyTask(data)
        }
    }

    /**
     * Marks the draft as a draft of the given task: takes over its priority, project,
     * task list and ID as parent, and keeps the draft's creation timestamp.
     */
    private fun applyTask(task: Task) {
        // Captured before draft is replaced and written back onto the copy, so the new draft keeps
        // the old draft's creation time.
        val timestamp = draft.creationTimestamp
        draft = draft.copy(
            priority = task.state.priority,
            useParentDefaults = true).apply {
                // These fields are set on the copy after it is built, not passed to copy().
                projectId = task.projectId
                tasklistId = task.hierarchy.taskListId
                parentTaskId = task.id
                creationTimestamp = timestamp
            }
    }

    // The override below has this JVM signature too, so the extension takes another JVM name
    @JvmName("draftSubtaskToDraftTask")
    private fun DraftSubtask.toDraftTask(): DraftTask {
        // The IDs are copied from the current draft, so every subtask draft shares its project,
        // task list and parent.
        return draft.copy(title = this.getName()).apply {
            projectId = draft.projectId
            tasklistId = draft.tasklistId
            parentTaskId = draft.parentTaskId
        }
    }

    override fun onViewCreated(view: ListItemContract) {
        super.onViewCreated(view)
        interactor.setEnabled(false)
    }

    override fun onInitComponents() {
        bindInteractor(interactor, InteractorCallback())
    }

    override fun onInitViews() {
        interactor.addListener(listener)
    }

    override fun onReleaseResources() {
        interactor.addListener(null as DraftTaskOperations.DraftTaskCallback?)
    }

    override fun select(id: Long) {
        // Mutates the current draft in place rather than replacing it with a copy.
        draft.parentTaskId = id
        interactor.setParentTaskId(id)
    }

    override val errorMessageRes get() = maxLength

    override fun saveTask(draft: DraftTask) {
        interactor.saveDraft(draft)
    }

    /**
     * Only DraftSubtask instances are cleared once their task is saved.
     */
    override fun shouldClearDraft(model: DraftSubtask) = model is DraftSubtask

    override fun toDraftTask(model: DraftSubtask) = model.toDraftTask()

}
