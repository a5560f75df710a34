/*
 * Opens the full people list: createIntent targets this activity with no extras, and the
 * navigation base receives a new AllPeopleListFragment as its content.
 */
package com.zalvalin.projects.core.people.list.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.navigation.BaseProjectsNavigationActivity

class AllPeopleListActivity : BaseProjectsNavigationActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AllPeopleListActivity::class.java)
        }
    }

    override fun createContentFragment(): Fragment {
        return AllPeopleListFragment.newInstance()
    }

}
