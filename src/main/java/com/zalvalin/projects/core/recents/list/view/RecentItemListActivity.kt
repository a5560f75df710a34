/*
 * Opens the recent item list as a navigation activity, and the companion supplies the activity
 * class used to launch it.
 */
package com.zalvalin.projects.core.recents.list.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity
import launch.ActivityLaunchClass
import launch.launchArguments
import kotlin.reflect.KClass

class RecentItemListActivity : BaseProjectsNavigationActivity() {
    companion object : ActivityLaunchClass<RecentItemListActivity>() {
        private val activityClass = RecentItemListActivity::class

        override fun getActivityClass(): KClass<RecentItemListActivity> = activityClass
    }

    /**
     * The root fragment receives the arguments this activity was launched with.
     */
    override fun createRootFragment(): Fragment = RecentItemListFragment.newInstance(launchArguments(this))
}
