package com.zalvalin.projects.core.time.common.editor.base

import android.content.Intent
import android.os.Bundle
import app.core.paging.PageSource
import app.common.text.ext.nullIfBlank
import app.settings.projectdefaults.TimeRangeCalculator
import app.settings.draft.DraftTimeEditor
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.time.common.editor.DraftTime
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterContract.TimeEditorPresenterCallbacks
import com.zalvalin.projects.core.util.HapticFeedbackController

/**
 * Base implementation of a view presenter allowing creating new time logs, and editing.
 */
abstract class BaseTimeDraftPresenter<ViewType : TimeEditorContract<*>,
        DefaultsInteractor : TimeRangeCalculator, Draft : DraftTime, Entity : PageSource,
        Listener : DraftTimeEditor.DraftTimeEditorListener<Draft, Entity>>(
    restoreDraftStatePresenter: DraftCallback,
    private val timeEditorInteractor: DraftTimeEditor<Draft, Entity, Listener>,
    private val defaultsPresenter: TimeEditorPresenterContract<DefaultsInteractor>,
    hapticFeedbackManager: HapticFeedbackController, analytics: DraftActions) :
        DraftSendPresenter<ViewType, Long, Draft, Entity, Listener>(
            restoreDraftStatePresenter, timeEditorInteractor,
            hapticFeedbackManager, analytics),
        TimeEditorPresenterBase<ViewType> {


    /*
     **********************************************************************************************
     *                                               Fields
     **********************************************************************************************
     */

    /** The id of the project selected for the time entry. */
    var projectId = -1L
        /**
         * This stays -1 until set through an override below. applyDefaults pushes it to the
         * defaults presenter and the interactor on every attach.
         */
        private set

    /** The id of the task list selected for the time entry. */
    var taskListId = -2L
        /**
         * This stays -2 until set through an override below. It is handed to the defaults
         * presenter on every attach.
         */
        private set


    /*
     **********************************************************************************************
     *                                   Component Overrides
     **********************************************************************************************
     */

    /*
     * Called during interactor init, prior to the attachment of any view. Useful for binding any
     * static interactors.
     */
    override fun onInitComponents() {
        // Bind the time editor interactor
        bindInteractor(timeEditorInteractor, createListener())
    }


    /*
     **********************************************************************************************
     *                                          Presenter Overrides
     **********************************************************************************************
     */

    /*
     * Sets the id of the selected project.
     */
    override fun setProjectId(id: Long) {
        this.projectId = id
    }

    override fun setTaskListId(id: Long) {
        this.taskListId = id
    }

    /**
     * Returns true if the project id is valid, otherwise notifies the view and returns false.
     */
    protected fun checkProjectSelected(): Boolean {
        // This checks the defaults presenter's project, which its own selection flow can change
        // after attach, rather than the projectId held here.
        return if (Project.isValidId(defaultsPresenter.projectId)) {
            true
        } else {
            // The view is notified only on the failing path, before false is returned.
            requireView().onSaveComplete()
            false
        }
    }


    /*
     **********************************************************************************************
     *                                   Time Editor Overrides
     **********************************************************************************************
     */

    /*
     * Forwards the call to the defaults presenter.
     */
    override fun openTaskPicker() {
        // The defaults presenter opens the picker with its own project and entity ids. The result
        // comes back to it through onActivityResult below.
        defaultsPresenter.openTaskPicker()
    }


    /*
     **********************************************************************************************
     *                                   Draft View Callbacks
     **********************************************************************************************
     */

    /*
     * Attaches the view, applies the defaults and binds the task selection listener.
     */
    override fun onViewCreated(view: ViewType) {
        // The view is attached first, so requireView calls in later steps succeed. Defaults are
        // then applied before this presenter's selection listener is bound.
        super.onViewCreated(view)

        // Set the state
        applyDefaults()

        // Bind the task editor set listener method
        defaultsPresenter.setListener(TaskSelectionListener())

        // Disable the interactor
        timeEditorInteractor.setEnabled(false)
    }

    /**
     * Only the description and the billable flag of the draft are pushed to the view.
     */
    override fun onDraftChanged(draft: Draft) {
        // Update the description
        requireView().showTitle(draft.description)

        // Update the billable value
        requireView().setRefreshing(draft.isBillable)
    }


    /*
     **********************************************************************************************
     *                                      Draft Overrides
     **********************************************************************************************
     */

    /**
     * Saves the draft when a state bundle is supplied.
     */
    override fun onRestoreInstanceState(bundle: Bundle?) {
        // The base class always runs first. The draft is saved only when a bundle is supplied, so
        // a null bundle skips saving.
        super.onRestoreInstanceState(bundle)
        if (bundle != null) {
            // Persist the current state
            pushDraftToSender()
        }
    }

    /**
     * Sets the note from the supplied text.
     */
    override fun showMessage(text: CharSequence?) {
        // Update the description and save the draft
        timeEditorInteractor.setNote(text?.nullIfBlank()?.toString())
    }

    override fun openProjectPicker() {
        // Forward the call
        defaultsPresenter.onRefresh()
    }

    /**
     * The same text is returned for every draft entity, and the argument is not read.
     */
    override fun getDraftText(draftEntity: DraftEntity) =
        "time"


    /*
     **********************************************************************************************
     *                                    Activity Result Overrides
     **********************************************************************************************
     */


    /*
     * Invoked when an activity return a result. This method is simply forwarded to the
     * default presenter which has all of the task selection logic.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is not called. Every result goes only to the defaults presenter, which owns the
        // task picker request code.
        defaultsPresenter.onActivityResult(requestCode, resultCode, data)
    }


    /*
     **********************************************************************************************
     *                                         Label Overrides
     **********************************************************************************************
     */

    /**
     * Binds the defaults presenter as well.
     */
    override fun getLabel() {
        super.getLabel()
        // The defaults presenter is bound after the base label work has completed.
        bindPresenter(defaultsPresenter)
    }

    override fun setBillable(billable: Boolean) =
        timeEditorInteractor.setTimerRunning(billable)


    /*
     **********************************************************************************************
     *                                  Private Instance Methods
     **********************************************************************************************
     */

    abstract fun createListener(): Listener

    /**
     * Called to, after a new attach call, set the initial projectId and task lists.
     * These are set so that the chooser knows which tasks to show.
     */
    private fun applyDefaults() {
        // Update the projectId editing id
        defaultsPresenter.setProjectId(projectId)

        // Update the drop down state
        defaultsPresenter.entityId = taskListId

        // Set the field against the interactor
        timeEditorInteractor.let {
            // The order matters here: parentId is read after the defaults presenter's setter has
            // run, so it receives the calculated value, not the raw taskListId.
            it.setEntityId(projectId)
            it.setParentId(defaultsPresenter.entityId)
        }
    }


    /*
     **********************************************************************************************
     *                                          Inner Classes
     **********************************************************************************************
     */

    /**
     * Inner implementation of a callback allowing the presenter to update the new task list.
     */
    private inner class TaskSelectionListener :
        TimeEditorPresenterCallbacks {

        //==========================================================================================
        // Interface : TimeEditorPresenterCallbacks
        //==========================================================================================

        /**
         * Called when the presenter's task list changes.
         */
        override fun onEntityIdChanged(entityId: Long) {
            // Update the interactor
            timeEditorInteractor.setParentId(entityId)

            // Save the new draft time
            pushDraftToSender()
        }

        /**
         * Both selection callbacks write to the interactor and then save the draft at once, so
         * every selection change is persisted immediately.
         */
        override fun onNameChanged(id: Long, name: String) {
            // Save the selected state
            timeEditorInteractor.setEntityId(id)

            // Save the draft
            pushDraftToSender()
        }
    }
}
