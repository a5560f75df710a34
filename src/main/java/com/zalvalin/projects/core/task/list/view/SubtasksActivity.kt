/*
 * Hosts a SubtasksFragment for one parent task, which it reads from the intent extras, and opens a
 * new copy of itself when the range changes.
 */
package com.zalvalin.projects.core.task.list.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks
import com.zalvalin.projects.core.task.list.RangeListener

/**
 * Activity for showing subtasks in BaseTasks list.
 */
class SubtasksActivity : BaseProjectsNavigationActivity(), TaskDetailsCallbacks, RangeListener {

    /**
     * Launcher for SubtasksActivity
     */
    companion object Launcher {

        /**
         * Creates launcher Intent by given arguments.
         */
        fun createIntent(context: Context, parentTaskId: Long, projectId: Long): Intent {
            return Intent(context, SubtasksActivity::class.java).apply {
                // Uses the same keys that the fragment's arguments use.
                putExtra(SubtasksFragment.parentTaskIdKey, parentTaskId)
                putExtra(BaseProjectTasksFragment.argProjectIdKey, projectId)
            }
        }
    }

    /**
     * Builds a new fragment on every read; a missing extra becomes -1.
     */
    private val subtasksFragment: SubtasksFragment
        get() {
            val intent = intent
            return SubtasksFragment.newInstance(intent.getLongExtra(SubtasksFragment.parentTaskIdKey, -1), intent.getLongExtra(BaseProjectTasksFragment.argProjectIdKey, -1))
        }

    override fun createRootFragment(): Fragment {
        return subtasksFragment
    }

    override fun onRangeChanged(
        parentTaskId: Long,
        projectId: Long
    ) {
        // Starts a new activity on top of this one instead of reusing it.
        startActivity(Launcher.createIntent(this, parentTaskId, projectId))
    }
}
