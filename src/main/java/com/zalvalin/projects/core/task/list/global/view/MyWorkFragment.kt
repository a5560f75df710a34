/*
 * Shows the signed-in user's own tasks as a list with a greeting header, on top of the shared
 * task-list fragment. In onCreate, a new factory fills the injected presenters before the base
 * onCreate runs. The user id then goes to both presenters, and the fragment registers itself as
 * their TaskListHeader view. Building the adapter, formatting the title and deciding whether the
 * switcher shows are all handed to one view binder, which is created when the fragment is
 * constructed.
 */
package com.zalvalin.projects.core.task.list.global.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ProjectsApplication
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.task.list.view.BaseTasksFragment
import javax.inject.Inject
import com.zalvalin.projects.core.task.list.global.ListActions
import com.zalvalin.projects.core.task.list.global.TaskListHeader
import com.zalvalin.projects.core.task.filter.view.TaskListView
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksPresenterFactory

class MyWorkFragment : BaseTasksFragment<TaskListHeader, TaskListView>(),
    TaskListHeader {

    @Inject
    lateinit var filterPresenter: ListActions

    /** The signed-in user, whose tasks the list shows; the injector sets it. */
    var userId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each call builds new presenters to fill the injected fields.
        ProjectsApplication.getCoreComponent().createSingleUserTasksInjector(SingleUserTasksPresenterFactory())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun handleArguments(args: Bundle?) {
        // The arguments bundle is not read; both presenters are given userId instead.
        tasksPresenter.setProjectId(userId)
        filterPresenter.removeTask(userId)
    }

    override fun attachPresenter() {
        // Registers this fragment as the TaskListHeader view that receives updates from
        // tasksPresenter.
        registerDataSetPresenter(
            this, TaskListHeader::class.java,
            tasksPresenter
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This runs after the base has prepared the menu, so the primary item stays hidden
        // whatever the base set.
        setPrimaryMenuItemVisible(false)
    }

    override fun buildHeader(firstName: String, lastName: String): CharSequence {
        // Only the first name is used, so for "Ann" and "Lee" the greeting is built from "Ann"
        // alone.
        return getString(R.string.my_work_greeting, firstName)
    }

    override fun createAdapter(inflater: LayoutInflater): TypedRecyclerAdapter {
        return taskListBinder.createAdapter(inflater, recyclerView)
    }

    override fun getLabel(): String {
        // A fixed label, the same for every instance.
        return "MyWork"
    }

    override fun getHeaderText(): CharSequence {
        return getString(R.string.my_work_empty_title)
    }

    override fun setupSwitcher(switcherPresenter: BaseTasksListPresenter<TaskListHeader, *>) {
        // The filter presenter, the task presenter and the switcher are registered together for
        // the header view.
        registerTextAndSwitcherPresenters(this, TaskListHeader::class.java, filterPresenter, tasksPresenter, switcherPresenter)
    }

    /**
     * Built at construction, so it exists before createAdapter or formatLabel can run. Its
     * callbacks point to this fragment's click handlers.
     */
    private val taskListBinder = TaskListViewBinder({ onTaskClicked(it) }, { openTaskDetails(it) })

    override fun formatLabel(projectName: String, companyName: String): CharSequence {
        // Throws if the fragment has no context, so this must only run while it is attached.
        return taskListBinder.buildTitle(getContextOrThrow(), projectName, companyName)
    }

    /**
     * The checked state comes from the binder's shouldShowSwitcher.
     */
    override fun isChecked() = taskListBinder.shouldShowSwitcher()

    companion object {
        // No arguments bundle is attached, so the user reaches the fragment only through
        // injection.
        fun createInstance(): MyWorkFragment {
            return MyWorkFragment()
        }
    }
}
