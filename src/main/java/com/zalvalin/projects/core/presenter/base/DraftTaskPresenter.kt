package com.zalvalin.projects.core.presenter.base

import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.presenter.ItemPredicate
import com.zalvalin.projects.core.presenter.ItemUpdater
import com.zalvalin.projects.core.presenter.ListItemContract
import com.zalvalin.projects.core.task.filter.model.ListItemModel
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType
import app.cache.draft.SendResult
import app.cache.draft.listener.DraftListener
import app.task.select.TaskEventListener
import app.interactor.params.DataParams
import view.callback.DialogController.ErrorCategory

abstract class DraftTaskPresenter<View : ListItemContract, DraftUiModel : ListItemModel> :
        ScreenPresenter<View>(), ItemPredicate<DraftUiModel> {

    /**
     * Maps the [uiModel] to a [DraftTask] and sets its creation timestamp.
     */
    private fun buildDraftTask(uiModel: DraftUiModel): DraftTask =
            toDraftTask(uiModel).apply {
                // The model's id is reused as the draft's creation timestamp, so the two values
                // are always equal.
                creationTimestamp = uiModel.itemId
            }

    /**
     * Returns false without calling saveTask when canSave fails, and shows errorMessageRes under
     * the CONTENT category instead.
     */
    private fun trySaveTask(task: DraftTask): Boolean =
            if (task.canSave()) {
                saveTask(task)
                true
            } else {
                requireView().setCategory(ErrorCategory.CONTENT, errorMessageRes)
                false
            }

    /**
     * Attempts to save the new task, clearing the draft on success if required.
     */
    override fun accepts(uiModel: DraftUiModel): Boolean {
        // Decided before the draft is built and saved, so the answer comes from the model as it
        // stood before saveTask ran.
        val clearDraft = shouldClearDraft(uiModel)
        val success = trySaveTask(buildDraftTask(uiModel))
        if (success && clearDraft) {
            // Only the title is reset, and only after a successful save, so a rejected draft keeps
            // its text for the user to correct.
            uiModel.setTitle("")
        }
        return success
    }


    /**
     * Determines whether to clear this [uiModel] when its task is successfully saved.
     */
    abstract protected fun shouldClearDraft(uiModel: DraftUiModel): Boolean

    /**
     * Persists the new task.
     */
    abstract protected fun saveTask(task: DraftTask)


    // region Adapter
    /**
     * Used to build the new task.
     */
    abstract protected fun toDraftTask(uiModel: DraftUiModel): DraftTask
    // endregion


    // region View
    /**
     * Return a message explaining why the task can't be saved.
     */
    protected abstract val errorMessageRes: Int
    // endregion



    /**
     * Base callback for new task creation.
     *
     * Updates the processor actions and triggers haptic feedback.
     */
    abstract class DraftTaskCallback(private val processorActions: ItemUpdater<Task>,
                                     private val hapticFeedbackManager: HapticFeedbackController,
                                     private val actionTimer: ItemScrollPresenter<*>? = null)
        : TaskEventListener(), DraftListener<DraftTask, Long, Task> {


        /**
         * super runs first. The item keyed by id is then dropped from the list and failure
         * feedback plays.
         */
        override fun startDelayed(error: SendResult, id: Long, action: (() -> Unit)?) {
            super.startDelayed(error, id, action)
            processorActions.removeItem(id)
            hapticFeedbackManager.perform(HapticType.ACTION_FAIL)
        }

        override fun onData(data: Task, params: DataParams) {
            super.onData(data, params)
            // The list item is matched by the request id from params, not by any id on data.
            processorActions.updateItem(params.requestId, data)
            hapticFeedbackManager.perform(HapticType.ACTION_SUCCESS)
        }

        override fun updateTitle(id: Long, taskTitle: CharSequence) {
            super.updateTitle(id, taskTitle)
            processorActions.renameItem(id, taskTitle)
            // actionTimer is optional. Without it only the rename and the feedback happen.
            actionTimer?.setPendingId(id)
            hapticFeedbackManager.perform(HapticType.ACTION_START)
        }
    }

}
