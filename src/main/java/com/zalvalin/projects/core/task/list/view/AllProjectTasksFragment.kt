package com.zalvalin.projects.core.task.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.fragment.FragmentClass
import com.zalvalin.projects.core.task.list.TaskListView
import com.zalvalin.projects.core.task.list.TasksFilterPresenter
import com.zalvalin.projects.core.task.sort.factory.AllProjectTasksArguments
import com.zalvalin.projects.core.task.list.global.view.TaskListViewBinder
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksProvider
import com.zalvalin.projects.core.task.list.presenter.TaskListPresenter
import com.zalvalin.projects.core.task.list.presenter.switcher.SwitcherPresenter
import com.zalvalin.projects.core.task.list.dialog.TasksPresenterSwitch
import javax.inject.Inject
import kotlin.reflect.KClass

class AllProjectTasksFragment :
    BaseTasksFragment<TaskListView, TaskListPresenter>(), TaskListView {

    @Inject
    lateinit var filterPresenter: TasksFilterPresenter

    override fun getLabel(): String = "AllProjectTasksList"

    /**
     * The binder sends item and check mark clicks to this fragment's handlers.
     */
    private val taskListView = TaskListViewBinder(this::onItemClick, this::onTaskCheckMarkClick)

    private val model: AllProjectTasksArguments by lazyArguments(this)

    /**
     * Both presenters attach to the same project id from the typed model; args is not read here.
     */
    override fun initArgs(args: Bundle?) {
        presenter.attachView(model.projectId)
        filterPresenter.attachView(model.projectId)
    }

    override fun createAdapter(inflater: LayoutInflater) =
        taskListView.createAdapter(inflater, switchPresenter)

    override fun formatLabel(projectName: String, companyName: String): CharSequence =
        taskListView.buildTitle(safeContext(), projectName, companyName)

    override fun registerPresenter() {
        attachPresenter(this, TaskListView::class.java, presenter)
    }

    /**
     * Registers the filter presenter, list presenter and switcher against TaskListView, the same
     * pair the switch wraps.
     */
    override fun registerPresenterSwitch(switcherPresenter: SwitcherPresenter<TaskListView, *>) {
        registerTasksListViewPresenters(
            this,
            TaskListView::class.java,
            filterPresenter,
            presenter,
            switcherPresenter
        )
    }

    override fun createPresenterSwitch() = TasksPresenterSwitch(presenter, filterPresenter)

    override fun setProjectName(projectName: String?) {
        // A null projectName clears the subtitle; with no toolbar the call does nothing.
        toolbar?.subtitle = projectName
    }

    override fun setToolbarTitle(toolbar: Toolbar) {
        super.setToolbarTitle(toolbar)
        // Set after super so the all-tasks title replaces any title the base class applied.
        toolbar.setTitle(StringIds.allProjectTasksTitle)
    }

    /**
     * The switcher state comes from the view binder, not from this fragment.
     */
    override fun isChecked(): Boolean {
        return taskListView.shouldShowSwitcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before the base class sets up its presenters
        ProjectsApplication.getCoreComponent().createTaskCommentsInjector(AllProjectTasksProvider()).inject(this)
        // Must stay after inject: filterPresenter is lateinit, so reading it earlier throws
        // UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs after super so the menu items stay hidden whatever the base class set.
        setMenuItemsVisible(false)
    }

    companion object : FragmentClass<AllProjectTasksFragment, AllProjectTasksArguments>() {

        private val FRAGMENT_CLASS = AllProjectTasksFragment::class

        override fun fragmentClass(): KClass<AllProjectTasksFragment> = FRAGMENT_CLASS
    }
}
