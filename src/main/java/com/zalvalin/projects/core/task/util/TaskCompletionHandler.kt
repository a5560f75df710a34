/*
 * Toggles a task's completion when the user may complete it and otherwise shows a no-permission
 * snackbar; a minor-error flag also calls vibrateStart on the listener before the toggle.
 */
package com.zalvalin.projects.core.task.util

import app.task.update.TaskCompletionSetter
import app.ui.feedback.SnackbarHelper
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.task.item.TaskCheckState

/**
 * Class which knows how to handle a user action that completes a Task.
 */
class TaskCompletionHandler(
        private val view: SnackbarHelper,
        private val taskCompletedStateListener: HapticErrorPresenter<*, Task>,
        private val completeTaskAction: TaskCompletionSetter
) {

    fun toggleTaskCompletion(
            taskId: Long,
            taskStateUiModel: TaskCheckState,
            causesValidationOfMinorError: Boolean
    ) {
        val userCanComplete = taskStateUiModel.isUserCanComplete

        // Permission is checked first, so a user without it gets only the snackbar: no
        // vibrateStart and no state change.
        if (!userCanComplete) {
            view.makeSnackbarFromRes(StringIds.taskcompletion_nopermission_error, -1)
            return
        }

        if (causesValidationOfMinorError) {
            taskCompletedStateListener.vibrateStart()
        }

        // The new state is the inverse of the one shown, so a completed task is set incomplete and
        // an open one is set complete.
        val newCompletedState = !taskStateUiModel.isCompleted

        completeTaskAction.setCompleted(taskId, newCompletedState)
    }
}
