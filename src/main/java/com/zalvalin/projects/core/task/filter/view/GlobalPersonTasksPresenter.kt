/*
 * Presents one person's tasks, using the id given to setProjectId as the user id for the task
 * source and the text filter source, and as the selected person. The processor converts task
 * items, and processTasks hands them to TelnoFenDelegate to interleave section headers. A person
 * binding added in onInitComponents feeds each loaded Person into updateHeaderForPerson. Loading
 * and empty-screen state both go through the named filter presenter.
 */
package com.zalvalin.projects.core.task.filter.view

import app.telnofen.filter.GlobalUserPageView
import app.telnofen.filter.GlobalUserView
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.observable.Identifiable
import app.people.PersonPresenter
import app.people.info.PersonInfoListPresenter
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import com.zalvalin.projects.core.filter.selection.CommentSelectionCallback
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.task.filter.factory.GlobalTaskPeopleProcessor
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.task.list.dialog.TaskDialogView
import com.zalvalin.projects.core.task.list.filter2.CompositeTaskComparator
import com.zalvalin.projects.core.task.list.global.TaskListHeader
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter2
import com.zalvalin.projects.core.util.HapticFeedbackController

open class GlobalPersonTasksPresenter(
        tasksInteractor: GlobalUserView,
        private val textFilterInteractor: GlobalUserPageView,
        peopleInfoInteractor: PersonInfoListPresenter,
        private val namedFilterPresenter: TaskDialogView,
        private val singlePersonInteractor: PersonPresenter,
        private val telnoFenDelegate: TelnoFenDelegate,
        hapticFeedbackManager: HapticFeedbackController,
        processorDelegate: GlobalTaskPeopleProcessor,
        scrollToTaskHelper: ItemScrollPresenter<TaskWithContext>,
        comparator: CompositeTaskComparator)
    : TaskListPresenter2<TaskListHeader, GlobalTaskPage, GlobalTask, TaskWithContext>(
        tasksInteractor, textFilterInteractor, peopleInfoInteractor, processorDelegate, comparator,
        hapticFeedbackManager, scrollToTaskHelper), TaskListView, CommentSelectionCallback {

    /**
     * All three interactor roles read the same constructor instance, so the list, filter and sort
     * overrides below expose one shared object.
     */
    private val primaryTasksInteractor = tasksInteractor
    private val secondaryTasksInteractor = tasksInteractor
    private val tertiaryTasksInteractor = tasksInteractor

    override val tasksInteractor: GlobalUserView
        get() = primaryTasksInteractor

    override val tasksFilterInteractor: GlobalUserView
        get() = secondaryTasksInteractor

    override val tasksSortInteractor: GlobalUserView
        get() = tertiaryTasksInteractor

    override fun onInitComponents() {
        super.onInitComponents()
        // Bound after the base components, so each Person delivered for the selected id rewrites
        // the header through PersonUpdateListener.
        bindInteractor(singlePersonInteractor, PersonUpdateListener())
    }

    /**
     * The empty screen follows the named filter presenter's loading flag, not the task list
     * itself.
     */
    override fun isEmptyScreenEnabled() = namedFilterPresenter.isLoading

    override fun onRefresh() {
        // Uses the delegate's default project id of -1.
        telnoFenDelegate.requestTaskAction(requireView())
    }

    override fun setProjectId(projectId: Long) {
        // The same id drives both interactors and the person lookup; skipping any one would leave
        // the list, the text filter and the header out of step.
        tasksInteractor.userId = projectId
        textFilterInteractor.userId = projectId
        singlePersonInteractor.selectPerson(projectId)
    }

    override fun getLabel() {
        super.getLabel()
        // Marks the named filter active before binding it, which TelnoFenPresenter does not do.
        namedFilterPresenter.setNamedFilterActive(true)
        bindPresenter(namedFilterPresenter)
    }

    override fun processTasks(tasks: List<Identifiable>) = telnoFenDelegate.addCompanyHeaders(requireView(), tasks)

    override fun fetchTasks(forceRefresh: Boolean) = Unit

    override fun shouldRefreshOnResume() = true

    override fun setLoading(loading: Boolean) {
        namedFilterPresenter.setLoading(loading)
    }

    private fun updateHeaderForPerson(person: Person) {
        // While the task interactor is active, the view's current header text is shown again;
        // otherwise the header is built from the person's first and last name. Both cases go
        // through showError.
        if (tasksInteractor.isActive) {
            requireView().showError(requireView().headerText)
        } else {
            val firstName = person.info.firstName
            val lastName = person.info.lastName
            requireView().showError(requireView().buildHeader(firstName, lastName))
        }
    }

    /**
     * Inner, so onData can reach the outer presenter's updateHeaderForPerson.
     */
    private inner class PersonUpdateListener : ProcessorBinding(), DataCallback<Person> {
        override fun onData(data: Person, params: DataParams) {
            updateHeaderForPerson(data)
        }
    }
}
