/*
 * Navigation activity for the full time-log list: callers build its launch intent through the
 * companion, and the base activity asks it for a new AllTimeLogListFragment as its root.
 */
package com.zalvalin.projects.core.time.log.list.view

import android.content.Context
import android.content.Intent

import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity

class AllTimeLogListActivity : BaseProjectsNavigationActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AllTimeLogListActivity::class.java)
        }
    }

    override fun createRootFragment(): AllTimeLogListFragment {
        return AllTimeLogListFragment.newInstance()
    }

}
