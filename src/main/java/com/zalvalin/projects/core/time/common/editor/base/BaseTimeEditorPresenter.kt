package com.zalvalin.projects.core.time.common.editor.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import project.details.ProjectFeatureListener
import app.tasks.contract.TaskDeleter
import app.settings.projectdefaults.TimeRangeCalculator
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.picker.base.BaseProjectPresenter
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.time.common.editor.TimeEditorView
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterContract.TimeEditorPresenterCallbacks
import com.zalvalin.projects.core.util.getPickerResult

/**
 * Base presenter implementation to share functionality among time editors.
 *
 * @param InteractorType               Interactor type.
 */
abstract class BaseTimeEditorPresenter<InteractorType : TimeRangeCalculator>(
    projectInteractor: ProjectFeatureListener,
    private val taskInteractor: TaskDeleter,
    private val defaultsInteractor: InteractorType
) : BaseProjectPresenter<InteractorType, TimeEditorView,
        TimeEditorPresenterCallbacks>(projectInteractor, defaultsInteractor), TimeEditorPresenterContract<InteractorType> {


    /*
     **********************************************************************************************
     *                                          Fields
     **********************************************************************************************
     */

    /**
     * The currently selected task list's id. Setting it resolves the id through the defaults
     * interactor and passes the result on to the task interactor.
     */
    override var entityId: Long = -2L
        set(value) {
            // Set the new tasks id
            field = defaultsInteractor.calculateDuration(projectId, value)
            // The stored value is the calculator's result for the current projectId, not the raw
            // input, and every assignment forwards it to the task interactor. This includes resets
            // and restores, so projectId must already be current before entityId is assigned.
            taskInteractor.deleteTask(field)
        }


    /*
     **********************************************************************************************
     *                                   Presenter Overrides
     **********************************************************************************************
     */

    /*
     * Saves the editor state.
     *
     * @param outState State to modify.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Store the selected task list id
        outState.putLong("ARG_TASK_LIST_ID", entityId)
        super.onSaveInstanceState(outState)
    }


    /*
     **********************************************************************************************
     *                                    Refresh Overrides
     **********************************************************************************************
     */

    /*
     * Update the displayed task list.
     */
    override fun refreshIfValid() {
        super.refreshIfValid()

        // Re-verify the layout state
        refreshTaskState()
    }


    /*
     **********************************************************************************************
     *                                    Component Overrides
     **********************************************************************************************
     */


    /**
     * Call during construction to create all ready state local components.
     */
    override fun onInitComponents() {
        super.onInitComponents()

        // Bind the task load callback to the task interactor
        bindInteractor(taskInteractor, TaskLoadCallback())
    }


    /*
     **********************************************************************************************
     *                              Base Project Presenter Overrides
     **********************************************************************************************
     */

    /*
     * Invoked when a new project is set. This will call through to update the view and clear the task
     * selection.
     */
    override fun onProjectChanged() {
        // Unset the task
        entityId = -2L

        // Notify the view
        syncViewTaskListId()
    }


    /*
     **********************************************************************************************
     *                          Task State (End Date, Start Time, etc) Methods
     **********************************************************************************************
     */

    /**
     * Synchronises the task list id with the listener. Then calls
     * [BaseTimeEditorPresenter.refreshTaskState] allowing the state to change with new tasks.
     */
    protected fun syncViewTaskListId() {
        // Sync the view with the new task list
        withListener { callbacks -> callbacks.onEntityIdChanged(entityId) }

        // Update the view state
        refreshTaskState()
    }
    

    /*
     **********************************************************************************************
     *                                   Time Editor Overrides
     **********************************************************************************************
     */

    /**
     * Asks the view to open the task picker for the selected project and task list.
     */
    override fun openTaskPicker() {
        // 87934 is the request code of the task picker
        requireView().updateTimeRange(87934, projectId, entityId)
    }

    
    /*
     **********************************************************************************************
     *                                   State Persist Overrides
     **********************************************************************************************
     */

    /**
     * Sets the state of the presenter from the supplied bundle.
     *
     * @param bundle The state bundle to read destination from.
     */
    override fun onRestoreInstanceState(bundle: Bundle?) {
        // A null bundle leaves entityId unchanged. A bundle without the key yields 0 from getLong.
        // Either way, a read value goes through the entityId setter, so the calculator and task
        // interactor run on restore as well.
        if (bundle != null) entityId = bundle.getLong("ARG_TASK_LIST_ID")
        super.onRestoreInstanceState(bundle)
    }

    /*
     **********************************************************************************************
     *                                   Activity Result Overrides
     **********************************************************************************************
     */

    /**
     * Called when an activity returns a result.
     *
     * @param requestCode The original request code used to launch the activity.
     * @param resultCode  The result code returned by the activity.
     * @param data        The associated data set by the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class sees every result first, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data)

        // Handle any internal results
        if (resultCode == Activity.RESULT_OK && data !== null) {
            // Only successful results that carry data are handled, so a cancelled picker leaves
            // the current selection untouched.
            when (requestCode) {
                // This code must match the one openTaskPicker passes to the view. An empty selection
                // falls back to -1 in applyPickedTasks.
                87934 -> applyPickedTasks(data.getPickerResult())
            }
        }
    }


    /*
     **********************************************************************************************
     *                                   State Restore Overrides
     **********************************************************************************************
     */

    /*
     * Passes the dialog tag to the task interactor after being restored.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This runs after the base restore, so the task interactor receives dialogTag as left by
        // super.
        taskInteractor.onValue(getDialogTag())
    }


    /*
     **********************************************************************************************
     *                                  Private Instance Methods
     **********************************************************************************************
     */

    /**
     * Applies a new tasks selection.
     *
     * @param taskResult The tasks selected as a result.
     */
    private fun applyPickedTasks(taskResult: PickerResult) {
        // Set the task id
        entityId = taskResult.selectedIds.getOrNull(0) ?: -1L

        // Update the view
        syncViewTaskListId()
    }


    /*
     **********************************************************************************************
     *                                      Helper Methods
     **********************************************************************************************
     */

    /**
     * Returns true if the supplied task list is considered valid.
     */
    private val isTaskIdValid: Boolean
        get() = Task.isValidId(entityId)

    /**
     * Disables the task interactor if a valid task list is selected, otherwise clears the
     * view's editor.
     */
    private fun refreshTaskState() {
        // Exactly one branch runs. The safe call makes clearing a no-op while no view is attached.
        if (isTaskIdValid) {
            // Disable the task interactor
            taskInteractor.setEnabled(false)
        } else {
            // Clear the editor
            view?.clearEditor()
        }
    }


    /*
     **********************************************************************************************
     *                                      Inner Classes
     **********************************************************************************************
     */

    private inner class TaskLoadCallback : ProcessorBinding(),
        DataCallback<Task> {

        /**
         * The loaded task's id is reported to the listener directly. This bypasses the entityId
         * setter, so the stored id, the calculator and deleteTask are not touched here.
         */
        override fun onData(data: Task, params: DataParams) {
            // Notify the listener of the loaded task
            withListener { it.onEntityIdChanged(data.id) }

            // Update the view
            requireView().setEditorText(data.name)
        }
    }
}
