/*
 * Shows the unfiltered people list, injecting through the app component and reporting the screen
 * name "AllPeopleList".
 */
package com.zalvalin.projects.core.people.list.view

import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication

class AllPeopleListFragment : BasePeopleListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so the injected fields are already set when the base onCreate
        // runs.
        ProjectsApplication.appComponent().injectAllPeopleList(this)

        super.onCreate(savedInstanceState)
    }

    override fun getScreenName(): String {
        return "AllPeopleList"
    }

    companion object {
        fun newInstance(): AllPeopleListFragment {
            return AllPeopleListFragment()
        }
    }

}
