/*
 * Presents a list of GlobalTask items with no selected person. The people-aware processor converts
 * them to TaskWithContext, and processTasks passes them to TelnoFenDelegate for section headers.
 * On refresh, the delegate's task action runs with no project id. Loading and empty-screen state
 * go through the named filter presenter.
 */
package com.zalvalin.projects.core.task.filter.view

import app.telnofen.filter.GlobalPageList
import app.telnofen.filter.GlobalTaskView
import app.observable.Identifiable
import app.people.info.PersonInfoListPresenter
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter2
import com.zalvalin.projects.core.util.HapticFeedbackController

class TelnoFenPresenter(tasksInteractor: GlobalTaskView,
                           textFilterInteractor: GlobalPageList,
                           peopleInfoInteractor: PersonInfoListPresenter,
                           private val namedFilterPresenter: TaskDialogView,
                           private val telnoFenDelegate: TelnoFenDelegate,
                           hapticFeedbackManager: HapticFeedbackController,
                           processorDelegate: GlobalTaskPeopleProcessor,
                           scrollToTaskHelper: ItemScrollPresenter<TaskWithContext>,
                           comparator: CompositeTaskComparator)
    : TaskListPresenter2<TaskListModel, GlobalTaskPage, GlobalTask, TaskWithContext>(
        tasksInteractor, textFilterInteractor, peopleInfoInteractor, processorDelegate, comparator,
        hapticFeedbackManager, scrollToTaskHelper), TaskFilterView, TaskListPresenter, CommentSelectionCallback {

    /**
     * One constructor instance backs all three interactor roles returned by the overrides below.
     */
    private val primaryTasksInteractor = tasksInteractor
    private val secondaryTasksInteractor = tasksInteractor
    private val tertiaryTasksInteractor = tasksInteractor

    override val tasksInteractor: GlobalTaskView
        get() = primaryTasksInteractor

    override val tasksFilterInteractor: GlobalTaskView
        get() = secondaryTasksInteractor

    override val tasksSortInteractor: GlobalTaskView
        get() = tertiaryTasksInteractor

    /**
     * Empty-screen state follows the named filter presenter's loading flag.
     */
    override fun isEmptyScreenEnabled() = namedFilterPresenter.isLoading

    override fun onRefresh() {
        // Passes no project id, so the delegate's default of -1 goes into TaskCreatorArguments.
        telnoFenDelegate.requestTaskAction(requireView())
    }

    override fun getLabel() {
        // The base label work runs first, then the named filter presenter is bound; unlike
        // GlobalPersonTasksPresenter, it is not marked active.
        super.getLabel()
        bindPresenter(namedFilterPresenter)
    }

    /**
     * Group headers are labelled through the view's formatLabel with the project and company
     * names.
     */
    override fun processTasks(tasks: List<Identifiable>) = telnoFenDelegate.addCompanyHeaders(requireView(), tasks)

    override fun fetchTasks(forceRefresh: Boolean) = Unit

    override fun shouldRefreshOnResume() = true

    override fun setLoading(loading: Boolean) {
        // Loading is shown by the named filter presenter, not by this presenter's own view.
        namedFilterPresenter.setLoading(loading)
    }
}
