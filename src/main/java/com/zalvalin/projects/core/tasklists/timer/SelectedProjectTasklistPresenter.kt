/*
 * Tracks which task list is selected within the selected project for a timer screen and keeps that
 * choice across saved state. The id lives in selectedTaskListId and is only stored through
 * setSelectedTaskListId, which runs it through defaultsInteractor.computeDelta, pushes it to
 * taskListInteractor and notifies listeners only on a real change. Picker results come back
 * through onActivityResult and funnel into onProjectSelected or applyTaskListSelection. Loaded
 * Project and TaskList data arrive through the inner callbacks bound in onInitComponents, which
 * update listeners and view labels.
 */
package com.zalvalin.projects.core.tasklists.timer

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.base.callbacks.VoidCallback
import g.f.h.a.q0.a.projectdefaults.TaskCalculator
import project.details.ProjectFeatureListener
import app.tasklist.TaskListIdTarget
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.picker.base.BaseProjectPresenter
import com.zalvalin.projects.core.picker.presenter2.ProjectPickerPresenter
import com.zalvalin.projects.core.task.creator.picker.tasklist.presenter.TaskListPickerPresenter
import com.zalvalin.projects.core.util.getPickerResult

/**
 * Presenter determines the selected tasklist of the selected project, taking into account
 * the tasklist from the saved state.
 **/
open class SelectedProjectTasklistPresenter<V : TimerPresenterView, L : TaskTimerView.TimerListener>(
        private val projectInteractor: ProjectFeatureListener,
        private val taskListInteractor: TaskListIdTarget,
        private val defaultsInteractor: TaskCalculator
) : BaseProjectPresenter<TaskCalculator, V, L>(projectInteractor, defaultsInteractor), TaskTimerView<V, L> {

    /**
     * onActivityResult matches incoming codes against this value and against getRequestCode() to
     * tell the task-list picker from the project picker.
     */
    private var taskListRequestCode = 67891
    /**
     * -1 means no selection; validity is decided by TaskList.isValidId through isTaskListSelected.
     */
    private var selectedTaskListId = -1L

    override fun getSelectedTaskListId(): Long = selectedTaskListId

    override fun onSaveInstanceState(outState: Bundle) {
        // onRestoreInstanceState reads the id back under the same key.
        outState.putLong(STATE_KEY_TASKLIST_ID, getSelectedTaskListId())
        super.onSaveInstanceState(outState)
    }

    override fun openTaskListPicker() {
        requireView().showTaskListPicker(taskListRequestCode, projectId, getSelectedTaskListId())
    }

    protected val isValidProject get() = Project.isValidId(projectId)

    /**
     * Does nothing unless projectId is valid; otherwise it calls setEnabled(false) on the project
     * interactor, then either on the task list interactor when a list is selected or resets the
     * view.
     */
    override fun refreshIfValid() {
        if (isValidProject) {
            projectInteractor.setEnabled(false)
            if (isTaskListSelected) {
                taskListInteractor.setEnabled(false)
            } else {
                requireView().reset()
            }
        }
    }

    override fun onInitComponents() {
        bindInteractor(defaultsInteractor, VoidCallback.INSTANCE)
        bindInteractor(projectInteractor, ProjectLoadCallback())
        bindInteractor(taskListInteractor, TaskListLoadCallback())
    }

    override fun onProjectChanged() {
        // The stored value becomes whatever computeDelta returns for the current projectId and -1,
        // and listeners hear about it only if that differs from the previous id.
        setSelectedTaskListId(-1L)
    }

    override fun onProjectSelected(projectId: Long) {
        super.onProjectSelected(projectId)
        // Re-applies the current selection after the base class handles the new project, so
        // computeDelta runs again against the current projectId.
        applyTaskListSelection(getSelectedTaskListId())
    }

    override fun setSelectedTaskListId(taskListId: Long) {
        val oldSelectedTaskListId = selectedTaskListId
        // The stored value is computeDelta's result, not necessarily taskListId; the interactor
        // receives it even when it is unchanged.
        selectedTaskListId = defaultsInteractor.computeDelta(projectId, taskListId)
        val newSelectedTaskListId = selectedTaskListId
        taskListInteractor.setTaskListId(newSelectedTaskListId)
        // Compares stored values before and after, e.g. -1 then 42 notifies listeners, 42 then 42
        // does not.
        if (oldSelectedTaskListId != selectedTaskListId) {
            withListener { it.onTaskListChanged(this@SelectedProjectTasklistPresenter.getSelectedTaskListId()) }
        }
    }

    override fun onRestoreInstanceState(savedState: Bundle?) {
        // With no saved state the selection is left as it is; a Bundle without the key yields 0
        // from getLong, and that 0 is passed on.
        savedState?.let { setSelectedTaskListId(savedState.getLong(STATE_KEY_TASKLIST_ID)) }
        super.onRestoreInstanceState(savedState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //no data
        if (data == null) return
        //Something was selected in a picker
        if (RESULT_OK == resultCode) {
            // If getRequestCode() equals taskListRequestCode, the project branch wins because when
            // takes the first match; other codes are ignored.
            when (requestCode) {
                getRequestCode() -> onProjectSelected(ProjectPickerPresenter.extractId(data.getPickerResult()))
                taskListRequestCode -> applyTaskListResult(TaskListPickerPresenter.resultProjectId(data.getPickerResult()))
            }
        }
    }

    private val isTaskListSelected: Boolean get() = TaskList.isValidId(getSelectedTaskListId())

    private fun applyTaskListSelection(taskListId: Long) {
        setSelectedTaskListId(taskListId)
        // An invalid id clears the view; a valid one is loaded.
        if (!isTaskListSelected) requireView().reset() else taskListInteractor.setEnabled(false)
    }

    private fun applyTaskListResult(taskListId: Long) = applyTaskListSelection(taskListId)

    override fun getDialogTag() = "SelectedProjectTasklist"

    /**
     * Being inner, it uses the presenter's view and listeners; each loaded Project reports its id
     * and name to listeners and shows the name as a message.
     */
    private inner class ProjectLoadCallback : ScreenPresenter<V>.ProcessorBinding(), DataCallback<Project> {

        override fun onData(data: Project, params: DataParams) {
            withListener { it.onNameChanged(data.id, data.name) }
            requireView().showMessage(data.name)
        }
    }

    private inner class TaskListLoadCallback : ScreenPresenter<V>.ProcessorBinding(), DataCallback<TaskList> {

        override fun onData(data: TaskList, params: DataParams) {
            // Notifies listeners on every load, unlike setSelectedTaskListId, which notifies only
            // when the stored id changes.
            withListener { it.onTaskListChanged(data.id) }
            requireView().setLabel(data.name)
        }
    }

    companion object {
        private const val STATE_KEY_TASKLIST_ID = "key_state_tasklist_id"
    }
}
