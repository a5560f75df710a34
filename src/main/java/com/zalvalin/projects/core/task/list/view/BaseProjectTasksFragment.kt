/*
 * Base class for task fragments whose Bundle carries the project id under argProjectIdKey.
 * handleArguments reads that long and hands it to the task presenter.
 */
package com.zalvalin.projects.core.task.list.view

import android.os.Bundle
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.task.list.TasksView
import com.zalvalin.projects.core.task.list.presenter.BaseTaskListPresenter

abstract class BaseProjectTasksFragment<View: TasksView, Presenter: BaseTaskListPresenter<View>> : BaseTasksFragment<View, Presenter>(), TasksView {

    override fun handleArguments(args: Bundle?) {
        val projectId = BaseProjectsFragment.requireLongArgument(args, argProjectIdKey)
        tasksPresenter.onProjectChanged(projectId)
    }

    companion object {

        private val className = BaseProjectTasksFragment::class.java.name
        /**
         * The key is prefixed with the class name, giving
         * "com.zalvalin.projects.core.task.list.view.BaseProjectTasksFragment_ARG_PROJECT_ID".
         */
        val argProjectIdKey = "${className}_ARG_PROJECT_ID"

    }
}
