/*
 * Hosts one task list of a project, created through newInstance, which packs the task list id, the
 * project id and the completed-filter flag into the arguments. handleArguments unpacks them and
 * hands the same ids and flag to both tasksPresenter and the injected textFilterPresenter. The
 * switcher presenter combines those two presenters. Injection happens in onCreate before the base
 * class runs, menu actions are forwarded to tasksPresenter, and setTimestamp answers the view
 * contract by opening an info dialog for a task list.
 */
package com.zalvalin.projects.core.task.list.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.tasklist.info.view.TaskListInfoFragment
import com.zalvalin.projects.core.tasklists2.TimestampView
import com.zalvalin.projects.core.tasklist.info.TaskListInfoArguments
import com.zalvalin.projects.core.task.list.presenter.TaskDetailContract
import com.zalvalin.projects.core.task.list.presenter.TaskDetailScreen
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import javax.inject.Inject

class TasksFragment : BaseProjectTasksFragment<TimestampView, TaskDetailScreen>(), TimestampView {
    companion object {
        private val className = TasksFragment::class.java.name
        private val taskListInfoTag = "${className}_tag_tasklist_info"
        @JvmField val TAG = "${className}_TAG"

        private val EXTRA_TASK_LIST_ID = "${className}_ARG_TASK_LIST_ID"
        private val EXTRA_SHOW_COMPLETED = "${className}_ARG_SHOW_COMPLETED"

        /**
         * The project id is stored under the base class key, the same key handleArguments reads it
         * back with; the other two keys are private to this class.
         */
        fun newInstance(taskListId: Long, projectId: Long, showCompleted: Boolean): TasksFragment {
            val args = Bundle().apply {
                putLong(EXTRA_TASK_LIST_ID, taskListId)
                putLong(BaseProjectTasksFragment.argProjectIdKey, projectId)
                putBoolean(EXTRA_SHOW_COMPLETED, showCompleted)
            }
            return TasksFragment().apply {
                arguments = args
            }
        }
    }

    @Inject
    lateinit var textFilterPresenter: TaskDetailContract

    /**
     * super runs first so the base class handles the arguments before this class passes the
     * project id, task list id and filter flag on to both presenters.
     */
    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        val projectId = BaseProjectsFragment.requireLongArgument(args, BaseProjectTasksFragment.argProjectIdKey)
        textFilterPresenter.onProjectChanged(projectId)

        val taskListId = BaseProjectsFragment.requireLongArgument(args, EXTRA_TASK_LIST_ID)
        tasksPresenter.setTaskId(taskListId)
        textFilterPresenter.setTaskId(taskListId)

        // Falls back to false both when args is null and when the key is absent, so a bundle
        // holding only the ids hides the completed filter.
        val showCompletedFilterOption = args?.getBoolean(EXTRA_SHOW_COMPLETED) ?: false
        tasksPresenter.setFilterVisible(showCompletedFilterOption)
        textFilterPresenter.setFilterVisible(showCompletedFilterOption)
    }

    override fun getLabel(): String = "TaskList"

    override fun createSwitcherPresenter() = BaseTasksListPresenter(tasksPresenter, textFilterPresenter)

    override fun setupSwitcher(switcherPresenter: BaseTasksListPresenter<TimestampView, *>) {
        registerTextAndSwitcherPresenters(this, TimestampView::class.java, textFilterPresenter, tasksPresenter, switcherPresenter)
    }

    override fun attachPresenter() {
        registerDataSetPresenter(this, TimestampView::class.java, tasksPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so textFilterPresenter is set before any base
        // class code that runs during creation can reach it.
        ProjectsApplication.getCoreComponent().injectTasksFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_tasks, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Returns true for the two filter items, whose work is done by tasksPresenter; any other
        // item goes to the base class.
        return if (id == R.id.menu_action_saved_filter_list) {
            openSavedFilters()
        } else if (id == R.id.menu_action_filter_list) {
            openFilterList()
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Set on every menu preparation, overriding whatever visibility the menu resource gives
        // this item.
        menu.findItem(R.id.menu_action_saved_filter_list).isVisible = true
    }

    private fun openSavedFilters(): Boolean {
        tasksPresenter.onSavedFiltersClicked()
        return true
    }

    private fun openFilterList(): Boolean {
        tasksPresenter.onFilterListClicked()
        return true
    }

    override fun setTimestamp(taskListId: Long) {
        val fragment: TaskListInfoFragment = TaskListInfoFragment.newFragment(TaskListInfoArguments(taskListId))
        // The dialog is shown under taskListInfoTag, so every call uses the same tag whatever the
        // task list id.
        showDialog(537, fragment, taskListInfoTag)
    }
}
