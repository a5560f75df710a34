/*
 * Hosts the global activity list screen: the navigation base class takes its root fragment from
 * createRootFragment, and the companion's createIntent builds an explicit Intent to start it.
 */
package com.zalvalin.projects.core.activities.global.view

import android.content.Context
import android.content.Intent
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity

//  The Activity that houses the GlobalActivitiesFragment
class GlobalActivitiesActivity : BaseProjectsNavigationActivity() {

    override fun createRootFragment() = GlobalActivitiesFragment.newInstance()

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, GlobalActivitiesActivity::class.java)
        }
    }
}
