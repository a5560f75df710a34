/*
 * Presenter for the milestone detail screen. It reads the loaded entity and UI model from the
 * delegate's primary processor, sends edits such as completion and due date to the interactor, and
 * forwards comment actions to commentsPresenter. Inner binding classes turn interactor and
 * processor callbacks into view updates. The lifecycle sets things up in pairs: onInitComponents
 * registers the milestone and project bindings, and onInitViews sets the people and task-list
 * listeners, which onReleaseResources clears. onViewCreated adds the comments load listener, which
 * onDestroy removes before resetting the delegate.
 */
package com.zalvalin.projects.core.milestone.detail.presenter

import android.app.Activity
import android.content.Intent
import app.cache.draft.SendResult
import app.cache.draft.identity.RevertableStateAction
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import app.milestone.detail.MilestoneDetail
import app.people.selection.PersonSelectionView
import app.property.createLazy
import app.ui.html.HtmlRenderer
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsScreenDelegate
import com.zalvalin.projects.core.common.datepicker.DateMillis
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail2.DetailView
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.milestone.analytics.DueTasksView
import com.zalvalin.projects.core.milestones.details.TaskDetailView
import com.zalvalin.projects.core.milestones.details.TaskView
import com.zalvalin.projects.core.milestone.detail.model.MilestoneDetailsSection
import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate
import com.zalvalin.projects.core.milestone.detail.model.MilestoneUiModelProcessor
import com.zalvalin.projects.core.milestone.detail.model.ResponsiblePeopleItem
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.uimodel.removeUiModel
import com.zalvalin.projects.core.listing.EntityLinkView.EntityLinkDefaults
import entity.repository.Repository
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getPickerResult
import project.details.ProjectFeatureListener
import view.callback.DialogController

/**
 * Milestone detail presenter
 * **Responsibilities**
 * - Loading milestone
 * - Editing milestone
 *
 * @param processorDelegate for all rcv data delegate
 * @param interactor for [Milestone] edits & update
 * @param commentsPresenter for [TaskDetailSection.COMMENTS_SECTION]
 */
class MilestoneDetailPresenter(

    val processorDelegate: MilestoneProcessorDelegate,
    private val interactor: MilestoneDetail,
    private val projectInteractor: ProjectFeatureListener,
    private val commentsPresenter: CommentView,
    private val entityActionsPresenter: EntityLinkView,
    private val hapticFeedbackManager: HapticFeedbackController,
    private val analytics: DueTasksView

) : PaginatedPresenter<TaskView>(), TaskDetailView, DetailView, HtmlRenderer.TextSource {

    /**
     * The cast runs on first access and throws ClassCastException if the delegate's primary is any
     * other processor type.
     */
    private val uiModelProcessor: MilestoneUiModelProcessor by createLazy {
        processorDelegate.primary as MilestoneUiModelProcessor
    }

    /**
     * Error reporting and haptics for milestone actions. presenter is a getter, so the view is
     * fetched each time it is used rather than captured once.
     */
    private val milestonePager: HapticErrorPresenter<Long, Milestone> =
        object : HapticErrorPresenter<Long, Milestone>(
            hapticFeedbackManager,
            this,
            StringIds.milestoneErrorMessage
        ) {
            override val presenter: DialogController
                get() = requireView()

        }

    /**
     * The value is null until the processor holds an entity, so callers must handle the not-loaded
     * case.
     */
    private val milestone: Milestone?
        get() = this.uiModelProcessor.entity as Milestone?

    private fun handleDatePicked(date: DateMillis) {

        // If toDate() yields null, the date is dropped with no interactor call, haptic feedback or
        // analytics.
        date.toDate()?.let { selectedDate ->
            interactor.onDateChanged(milestoneId, selectedDate)

            milestonePager.vibrateStart()
            analytics.showEmptyState()

        }
    }

    /**
     * The project picker is set to the milestone's project and then disabled.
     */
    private fun setSelectedProjectId(projectId: Long) {
        projectInteractor.onProjectChanged(projectId)
        projectInteractor.setEnabled(false)
    }


    /**
     * Applies the completed state change to the ui model
     */
    val isCompletedFilter: Boolean
        get() = updateCompleted { !it.isCompleted }

    /**
     * Reading this property changes state: it writes the predicate's result into the model's
     * isCompleted. isCompletedFilter works the same way but flips the flag.
     */
    val isIncompleteFilter: Boolean
        get() = updateCompleted { it.isCollapsible() }

    /**
     * The predicate sees the current model and its result becomes the new flag. For example, if
     * isCompleted is true, the !it.isCompleted predicate gives false, which is stored and
     * returned.
     */
    private fun updateCompleted(predicate: (MilestoneDetailsSection) -> Boolean): Boolean {
        val uiModel = requireUiModel()
        val completed = predicate.invoke(uiModel)

        uiModel.isCompleted = completed
        this.processorDelegate.count

        return completed
    }

    override fun showFilters(uiModel: ResponsiblePeopleItem) {
        requireView().onStatusChanged()
    }

    /**
     * commentsPresenter receives every result before the RESULT_OK check, so it sees cancelled
     * results too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        commentsPresenter.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return


        when (requestCode) {
            // due date picker result
            1 -> {
                // Assumes the intent is present and holds a DateMillis picker result.
                val pickerResult = data!!.getPickerResult() as DateMillis

                handleDatePicked(pickerResult)
            }
        }
    }

    override fun onClicked() {
        // Passes the currently loaded milestone, which may still be null, to
        // entityActionsPresenter.
        EntityLinkDefaults.copyEntityLink(entityActionsPresenter, milestone, 0, true, 2, null)
    }

    /**
     * The two child presenters are bound after the base setup has run.
     */
    override fun getLabel() {
        super.getLabel()

        bindPresenter(commentsPresenter)
        bindPresenter(entityActionsPresenter)
    }

    /**
     * Binds responsible people group
     */
    private inner class PersonBinding :
        ScreenPresenter<TaskView>.SecondaryKeyBinding<Person>(
            processorDelegate,
            MilestoneUiModelProcessor.responsiblePeopleKey, false
        ),
        PersonSelectionView

    /**
     * Binds the milestone's task lists
     */
    private inner class TaskListsBinding :
        ScreenPresenter<TaskView>.SecondaryKeyBinding<TaskListInfo>(
            processorDelegate,
            MilestoneUiModelProcessor.taskListsKey, false
        ), StatusCallback<List<TaskListInfo>>

    /**
     * Milestone binding
     */
    private inner class MilestoneBinding : PaginatedPresenter<TaskView>.DataBinding<Milestone>(),
        MilestoneDetail.MilestoneDetailListener {

        /**
         * Removes the UI model with this id from the delegate.
         */
        override fun onTick(id: Long) {
            processorDelegate.removeUiModel(id, true)
        }

        override fun startDelayed(error: SendResult, targetTaskId: Long, retry: (() -> Unit)?) {
            milestonePager.startDelayed(error, targetTaskId, retry)
        }

        override fun updateDraft(id: Long, targetTaskId: Long) {
            milestonePager.updateDraft(id, targetTaskId)
        }

        /**
         * After setting the project and showing the view, the delegate's key for this milestone is
         * passed on together with the forceRefresh flag.
         */
        override fun onData(data: Milestone, params: DataParams) {
            setSelectedProjectId(data.projectId)
            requireView().onToggled(true)

            val projectId = processorDelegate.getKey(data)

            onUploadProgress(projectId, params.forceRefresh)
        }

        /**
         * Closes the comments presenter after the base error handling.
         */
        override fun showErrorWithParams(showError: Boolean, params: DataParams) {
            super.showErrorWithParams(showError, params)
            commentsPresenter.close()
        }
    }

    private inner class ProjectBinding : ScreenPresenter<TaskView>.ProcessorBinding(), DataCallback<Project> {
        /**
         * Only the project's name reaches the view.
         */
        override fun onData(data: Project, params: DataParams) {
            requireView().setProjectName(data.name)
        }
    }

    /**
     * Id of the displayed milestone
     */
    val milestoneId: Long
        get() = interactor.milestoneId

    fun onTitleClicked() {
        requireView().onStatusChanged()
    }

    override fun hideLoading() {
        requireView().onStatusChanged()
    }

    override fun finishView() {
        requireView().onStatusChanged()
    }

    /**
     * Dismisses the comment with this id in the comments presenter.
     */
    override fun removeTask(id: Long) {
        commentsPresenter.dismissAt(id)
    }

    /**
     * The load listener is removed before reset, so reset triggers no screen callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()

        processorDelegate.addLoadListener(null)
        processorDelegate.reset()
    }

    override fun resetData() {
        // Delegates to commentsPresenter.onReady.
        commentsPresenter.onReady()
    }

    /**
     * Returning true asks for a refresh each time the screen resumes.
     */
    override fun shouldRefreshOnResume() = true

    override fun onInitComponents() {
        // The milestone binding is registered for pagination, while the project binding is bound
        // as an ordinary interactor.
        registerPaginatedInteractor(interactor, MilestoneBinding())

        bindInteractor(projectInteractor, ProjectBinding())

    }

    override fun onInitViews() {
        super.onInitViews()

        // These listeners live from view init until onReleaseResources, which sets both back to
        // null.
        interactor.setMilestoneListener(PersonBinding())
        interactor.setTaskListsListener(TaskListsBinding())
    }

    override fun onReleaseResources() {
        super.onReleaseResources()
        interactor.setMilestoneListener(null)
        interactor.setTaskListsListener(null)
    }

    override fun onViewCreated(view: TaskView) {
        super.onViewCreated(view)

        // The screen name given to analytics is the view's label.
        analytics.setScreenName(view.getLabel())
        @Suppress("UNCHECKED_CAST")
        processorDelegate.addLoadListener(
            CommentsScreenDelegate(
                this,
                this,
                this,
                this,
                commentsPresenter
            ) as Repository.LoadListener<MilestoneDetailsSection>
        )

        // The interactor starts disabled once the view exists.
        interactor.setEnabled(false)
    }

    override fun getText(): String {
        return commentsPresenter.getText()
    }

    override fun showComment(uiModel: CommentUiModel) {
        commentsPresenter.showComment(uiModel)
    }

    override fun showFile(fileModel: FileUiModel) {
        commentsPresenter.showFile(fileModel)
    }

    override fun showReply(uiModel: CommentUiModel) {
        commentsPresenter.showReply(uiModel)
    }

    override fun showHeader(model: ReactionUiModel) {
        commentsPresenter.showHeader(model)
    }

    override fun openTask(taskId: Long) {
        // Changing the id makes the interactor target another milestone.
        interactor.setMilestoneId(taskId)
    }

    override fun refreshList() {
        // Nothing is sent to the view until a milestone with a due date is loaded.
        this.milestone?.dueDate?.let {
            requireView().setDueDate(it)
        }
    }

    override fun showEmptyView() {
        // The two lambdas read isCompletedFilter and isIncompleteFilter, so running either one
        // also rewrites the model's completed flag.
        val isFilter = RevertableStateAction<Long, Boolean>(
            { _, _ -> isCompletedFilter },
            { _, _ -> isIncompleteFilter }
        )

        // The branch follows the current flag: a completed milestone is uncompleted, otherwise it
        // is completed.
        if (requireUiModel().isCompleted) {
            interactor.uncompleteMilestone(
                milestoneId,
                isFilter
            )
        } else {
            interactor.completeMilestone(milestoneId, isFilter)
        }

        // The haptic runs right after the request, whatever the interactor's outcome.
        milestonePager.vibrateStart()

    }

    private fun requireUiModel(): MilestoneDetailsSection {
        // Throws if the processor has no current model, so this must only be called after the
        // first load.
        return uiModelProcessor.current!! as MilestoneDetailsSection
    }
}
