/*
 * Hosts TaskListCreatorFragment in a bottom sheet and hands it the project id read under
 * "ARG_PROJECT_ID", falling back to -1 when the bundle is null or the key is absent.
 */
package com.zalvalin.projects.core.tasklist.creator.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity

/**
 * Activity for creating a new task lists
 */
class TaskListCreatorActivity : BottomSheetActivity<TaskListCreatorFragment>() {

    override fun createFragment(arguments: Bundle?): TaskListCreatorFragment {
        val extra = arguments?.getLong("ARG_PROJECT_ID", -1)
        return TaskListCreatorFragment.newInstance(extra ?: -1)
    }

    companion object Launcher {
        /**
         * The id goes under the key that createFragment reads.
         */
        fun createIntent(context: Context, id: Long?): Intent {
            val launchIntent = Intent(context, TaskListCreatorActivity::class.java)
            launchIntent.putExtra("ARG_PROJECT_ID", id)
            return launchIntent
        }
    }
}
