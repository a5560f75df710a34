/*
 * Hosts the task details screen inside the shared navigation activity. The root fragment is built
 * from TaskDetailsArguments read from the launching intent. The companion acts as the launcher for
 * those arguments.
 */
package com.zalvalin.projects.core.task.detail.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.presentation.navigation.SubtasksNavigator
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import com.zalvalin.projects.core.task.list.view.SubtasksActivity
import kotlin.reflect.KClass

class TaskDetailsActivity : BaseProjectsNavigationActivity(), SubtasksNavigator {

    override fun createRootFragment(): Fragment = TaskDetailsFragment.newInstance(getTypedArgumentsFromIntent())

    /**
     * Opening subtasks starts a separate SubtasksActivity for the parent task and its project,
     * instead of adding a fragment to this host's navigation.
     */
    override fun openSubtasks(parentTaskId: Long, projectId: Long) {
        startActivity(SubtasksActivity.createIntent(this, parentTaskId, projectId))
    }

    companion object : BaseLauncher<TaskDetailsArguments>() {
        private val activityKClass = TaskDetailsActivity::class

        override val activityClass: KClass<TaskDetailsActivity> get() = activityKClass
    }
}
