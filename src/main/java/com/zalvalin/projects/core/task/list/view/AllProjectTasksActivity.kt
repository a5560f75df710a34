/*
 * Hosts the all-project-tasks screen. The companion acts as the launcher and gives BaseLauncher
 * this activity's class, so the activity can be started with AllProjectTasksArguments. When the
 * root fragment is built, those arguments are read back from the intent.
 */
package com.zalvalin.projects.core.task.list.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import com.zalvalin.projects.core.task.sort.factory.AllProjectTasksArguments
import kotlin.reflect.KClass

class AllProjectTasksActivity : BaseProjectsNavigationActivity() {

    override fun createRootFragment(): Fragment {
        return AllProjectTasksFragment.newFragment(getTypedArgumentsFromIntent())
    }

    companion object : BaseLauncher<AllProjectTasksArguments>() {

        private val ACTIVITY_CLASS = AllProjectTasksActivity::class

        /**
         * The getter returns the single class reference cached in ACTIVITY_CLASS.
         */
        override val activityClass: KClass<AllProjectTasksActivity> get() = ACTIVITY_CLASS
    }
}
