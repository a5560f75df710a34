/*
 * Hosts the people list screen: createIntent builds the launch intent, and onCreate sets the
 * layout and puts a PeopleListFragment into the container that getContainerId names.
 */
package com.zalvalin.projects.core.people.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsActivity

class PeopleListActivity : BaseProjectsActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PeopleListActivity::class.java)
        }
    }

    override fun getContainerId() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_list)

        // Only on a fresh start, so no second fragment is added over the one restored after
        // recreation.
        if (savedInstanceState == null) {
            addFragment(PeopleListFragment.create())
        }
    }

    private val layoutId = R.id.fragment_container
}
