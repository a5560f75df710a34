/*
 * Lists the subtasks of a parent task: the parent id comes in through the arguments bundle, is
 * passed to the injected presenter, and more items are loaded each time the view resumes.
 */
package com.zalvalin.projects.core.task.list.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.task.list.TasksView
import com.zalvalin.projects.core.task.list.presenter.TaskListScreen

/**
 * Used for displaying subtasks in BaseTasks list.
 */
class SubtasksFragment : BaseProjectTasksFragment<TasksView, TaskListScreen>(), TasksView {

    /**
     * Factory for instance creation of SubtasksFragment.
     */
    companion object Factory {
        /**
         * The key comes from the class name, so it is distinct from the project-id key.
         */
        private val PARENT_TASK_ID_ARG =
            SubtasksFragment::class.java.simpleName + "_ARG_PARENT_TASK_ID"

        /**
         * Argument key of the parent task id.
         */
        val parentTaskIdKey: String
            get() = PARENT_TASK_ID_ARG

        /**
         * Creates new Fragment with given arguments.
         */
        fun newInstance(parentTaskId: Long, projectId: Long): SubtasksFragment {
            // Both ids go into the arguments so they are kept when the fragment is recreated.
            val args = Bundle()
            args.putLong(parentTaskIdKey, parentTaskId)
            args.putLong(BaseProjectTasksFragment.argProjectIdKey, projectId)
            return SubtasksFragment().apply {
                arguments = args
            }
        }
    }

    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        // The argument is read through requireLongArgument instead of a plain getLong call.
        val parentTaskId =
            BaseProjectsFragment.requireLongArgument(args, PARENT_TASK_ID_ARG)
        // The parent id is set on tasksPresenter, so the presenter must already be injected when
        // handleArguments runs.
        tasksPresenter.setTaskId(parentTaskId)
    }

    override fun attachPresenter() {
        // Registers the presenter for the TasksView type, as required by initPresenters in the
        // base class.
        registerDataSetPresenter(this, TasksView::class.java, tasksPresenter)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.subtasks_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields exist before the
        // superclass's onCreate runs.
        ProjectsApplication.getCoreComponent().injectSubtasksFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Asks the switcher to load more items each time the view resumes.
        switcherPresenter.loadMore()
    }

    /**
     * Overridden with an empty body, so dismissal does not call the switcher's refresh as the base
     * class does.
     */
    override fun onDismissed() {

    }

    override fun isChecked(): Boolean {
        return false
    }

    override fun getLabel(): String {
        return "SubtasksList"
    }


}
