/*
 * Shows the task list for one project, pairing a list presenter with an injected filter presenter
 * and a switch that wraps both. Injection runs first in onCreate. Argument handling then sends the
 * project id to both presenters, and the attach and switcher hooks register them against
 * TaskListModel. The view binder builds the adapter and title and routes row taps back here, while
 * the toolbar shows a fixed title with the project name as subtitle.
 */
package com.zalvalin.projects.core.task.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.task.list.TasksScreen
import com.zalvalin.projects.core.task.sort.factory.AllProjectTasksArguments
import com.zalvalin.projects.core.task.list.global.view.TaskListViewBinder
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksProvider
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import com.zalvalin.projects.core.task.list.dialog.TasksPresenterSwitch
import javax.inject.Inject
import kotlin.reflect.KClass

class AllProjectTasksFragment :
    BaseTasksFragment<TaskListModel, TaskListPresenter>(), TaskListModel {

    @Inject
    lateinit var filterPresenter: TasksScreen

    override fun getLabel(): String = "AllProjectTasksList"

    /**
     * Row taps go through the binder to this fragment's onTaskClicked and openTaskDetails.
     */
    private val taskListView = TaskListViewBinder(this::onTaskClicked, this::openTaskDetails)

    /**
     * Delegated to the typed arguments that are attached through the companion's factory.
     */
    private val model: AllProjectTasksArguments by typedArguments()

    /**
     * Both presenters get the same project id from the typed model, and the Bundle parameter is
     * not read.
     */
    override fun handleArguments(args: Bundle?) {
        tasksPresenter.onProjectChanged(model.projectId)
        filterPresenter.onProjectChanged(model.projectId)
    }

    override fun createAdapter(inflater: LayoutInflater) =
        taskListView.createAdapter(inflater, recyclerView)

    override fun formatLabel(projectName: String, companyName: String): CharSequence =
        taskListView.buildTitle(getContextOrThrow(), projectName, companyName)

    override fun attachPresenter() {
        // Only the list presenter is registered here, and the filter presenter is registered with
        // the switcher in setupSwitcher.
        registerDataSetPresenter(this, TaskListModel::class.java, tasksPresenter)
    }

    /**
     * Registers the filter presenter, list presenter and switcher against TaskListModel, the same
     * pair the switch wraps.
     */
    override fun setupSwitcher(switcherPresenter: BaseTasksListPresenter<TaskListModel, *>) {
        registerTextAndSwitcherPresenters(
            this,
            TaskListModel::class.java,
            filterPresenter,
            tasksPresenter,
            switcherPresenter
        )
    }

    /**
     * The switch wraps the same two instances that setupSwitcher registers alongside it.
     */
    override fun createSwitcherPresenter() = TasksPresenterSwitch(tasksPresenter, filterPresenter)

    override fun setProjectName(projectName: String?) {
        // The safe call drops the name while no toolbar is set.
        toolbar?.subtitle = projectName
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(StringIds.allProjectTasksTitle)
    }

    override fun isChecked(): Boolean {
        return taskListView.shouldShowSwitcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before the base class sets up its presenters
        ProjectsApplication.getCoreComponent().createTaskCommentsInjector(AllProjectTasksProvider()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs after the base prepares the menu, so both items end up hidden whatever the base
        // set.
        setPrimaryMenuItemVisible(false)
        setSecondaryMenuItemVisible(false)
    }

    companion object : TypedFragmentArguments<AllProjectTasksFragment, AllProjectTasksArguments>() {

        private val FRAGMENT_CLASS = AllProjectTasksFragment::class

        override val fragmentKClass: KClass<AllProjectTasksFragment> = FRAGMENT_CLASS
    }
}
