/*
 * Post-processes each TaskDetailItems built by TaskDetailConverter, filling in values the
 * converter does not have. transform writes the project and task-list names into their detail
 * rows, attaches a shared subtask draft, and sets file and time visibility from the project, then
 * calls the base transform. setProject and setTaskList store their value and call generateId.
 * restoreDraft and saveDraft move the draft subtask title through a Bundle.
 */
package com.zalvalin.projects.core.task.detail2

import android.os.Bundle
import app.processor.reactive.BaseLoader
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.comment.processor.PeopleAwareProcessor
import com.zalvalin.projects.core.subtasks.model.SystemTimeSource
import com.zalvalin.projects.core.task.item.TaskSection
import io.reactivex.Scheduler

/**
 * Responsible for updating and binding [TaskDetailItems] with the latest values.
 * */
class TaskDetailPresenter(entityConverter: TaskDetailConverter)
    : PeopleAwareProcessor<Task, TaskDetailItems>(entityConverter) {

    companion object {
        private val TAG = TaskDetailPresenter2::class.java.name
        private val DRAFT_SUBTASK_KEY = TAG + "_draft_subtask"
    }

    /**
     * Volatile so a value stored by setProject is seen by whichever thread runs transform.
     */
    @Volatile
    private var project: Project? = null
    @Volatile
    private var taskList: TaskList? = null

    /**
     * A single draft instance lives as long as the presenter and is attached to every model, so
     * the typed subtask title carries over when the model is rebuilt.
     */
    private val subtaskDraftStore = SystemTimeSource()

    private fun bindSubtaskDraft(uiModel: TaskDetailItems) {
        uiModel.subtasksSection.draftUiModel = subtaskDraftStore
    }

    private fun bindProject(uiModel: TaskDetailItems) {
        project?.let {
            // A null project leaves the row's text unchanged. getRequiredDetail throws if no
            // DETAIL_PROJECT row exists.
            uiModel.getRequiredDetail(TaskSection.DETAIL_PROJECT).updateText(it.name)
        }
    }

    private fun bindTaskList(uiModel: TaskDetailItems) {
        taskList?.let {
            uiModel.getRequiredDetail(TaskSection.DETAIL_TASKLIST).updateText(it.name)
        }

    }

    override fun transform(uiModel: TaskDetailItems): TaskDetailItems {
        bindProject(uiModel)
        bindTaskList(uiModel)
        bindSubtaskDraft(uiModel)
        bindTimeVisibility(uiModel)
        bindFilesVisibility(uiModel)
        // Base processing runs only after the local bindings have been applied.
        super.transform(uiModel)

        return uiModel
    }

    fun bindFilesVisibility(task: TaskDetailItems) {
        // When no project is set, files default to visible.
        task.canViewFiles = project?.canViewFiles() ?: true
    }

    override fun release(): Scheduler {
        return BaseLoader.scheduler()
    }

    fun setProject(project: Project?) {
        this.project = project
        generateId()
    }

    fun setTaskList(taskList: TaskList?) {
        this.taskList = taskList
        generateId()
    }

    fun bindTimeVisibility(task: TaskDetailItems) {
        task.canViewLoggedTime = project?.canViewTime() ?: true
    }

    fun restoreDraft(bundle: Bundle?) {
        // A null bundle or a missing key restores an empty title.
        subtaskDraftStore.setTitle(bundle?.getString(DRAFT_SUBTASK_KEY) ?: "")
    }

    fun saveDraft(outState: Bundle) {
        outState.putString(DRAFT_SUBTASK_KEY, subtaskDraftStore.getName().toString())
    }
}
