/*
 * Opens a navigation activity whose root content is a new StatusListFragment. Callers use
 * createIntent to get the explicit intent that starts it.
 */
package com.zalvalin.projects.core.status.list.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity

class StatusListActivity : BaseProjectsNavigationActivity() {

    override fun createRootFragment(): Fragment {
        return StatusListFragment.newInstance()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, StatusListActivity::class.java)
        }
    }
}
