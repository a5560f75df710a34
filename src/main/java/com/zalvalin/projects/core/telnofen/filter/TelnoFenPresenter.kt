/*
 * Base presenter for the TelnoFen task lists on top of TaskListPresenter2. One GlobalTaskPageList
 * is passed twice to the base constructor and is also returned as the tasks, filter and sort
 * interactor. Refresh and list post-processing go to TelnoFenDelegate with the view from
 * requireView(). Fetching does nothing and loading is off, while refresh on resume and the empty
 * screen are on.
 */
package com.zalvalin.projects.core.telnofen.filter

import app.people.info.PersonInfoListPresenter
import app.telnofen.filter.GlobalTaskPageList
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.list.global.TaskLabelFormatter
import com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor
import com.zalvalin.projects.core.task.filter.view.TelnoFenDelegate
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter2
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.util.HapticFeedbackController

open class TelnoFenPresenter<View : TaskLabelFormatter>(
    textFilterInteractor: GlobalTaskPageList,
    peopleInfoInteractor: PersonInfoListPresenter,
    processorDelegate: GlobalTaskPeopleProcessor,
    comparator: CompositeTaskComparator,
    hapticFeedbackManager: HapticFeedbackController,
    scrollToTaskHelper: ItemScrollPresenter<TaskWithContext>,
    private val telnoFenDelegate: TelnoFenDelegate
) : TaskListPresenter2<View, GlobalTaskPage, GlobalTask, TaskWithContext>(
    textFilterInteractor,
    textFilterInteractor,
    peopleInfoInteractor,
    processorDelegate,
    comparator,
    hapticFeedbackManager,
    scrollToTaskHelper
) {
    private val filterInteractor = textFilterInteractor
    /**
     * All four fields hold the same reference, so the three overrides below return one object.
     */
    private val primaryInteractor = textFilterInteractor
    private val secondaryInteractor = textFilterInteractor
    private val tertiaryInteractor = textFilterInteractor


    override val tasksInteractor: GlobalTaskPageList get() = primaryInteractor

    override val tasksFilterInteractor: GlobalTaskPageList get() = secondaryInteractor

    override val tasksSortInteractor: GlobalTaskPageList get() = tertiaryInteractor

    /**
     * Refresh goes to telnoFenDelegate with the current view instead of the base refresh.
     */
    override fun onRefresh() {
        telnoFenDelegate.requestTaskAction(requireView())
    }

    /**
     * The list the delegate returns replaces the incoming one, so any items it adds are shown with
     * the tasks.
     */
    override fun processTasks(tasks: List<Identifiable>): List<Identifiable> =
        telnoFenDelegate.addCompanyHeaders(requireView(), tasks)

    override fun shouldRefreshOnResume() = true
    /**
     * Loading is off for this presenter and its subclasses unless they override it.
     */
    override fun isLoadingEnabled() = false

    override fun isEmptyScreenEnabled() = true

    /**
     * Ignores forceRefresh; no fetch starts here for either true or false.
     */
    override fun fetchTasks(forceRefresh: Boolean) = Unit
}
