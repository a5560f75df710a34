/*
 * Labels itself "AllTimeLogList" and injects itself from the core component, with injection done
 * before the onCreate of the base list fragment runs.
 */
package com.zalvalin.projects.core.time.log.list.view

import android.os.Bundle

import com.zalvalin.projects.core.ProjectsApplication
import timelog.TimeLogPresenter

/**
 * Responsible for showing the all Time Log list view
 */
class AllTimeLogListFragment : BaseTimeLogListFragment<TimeLogPresenter>() {

    companion object {
        private val TAG = AllTimeLogListFragment::class.java.name + "_TAG"

        fun newInstance(): AllTimeLogListFragment {
            return AllTimeLogListFragment()
        }
    }

    override fun getLabel() = "AllTimeLogList"

    override fun onCreate(savedInstanceState: Bundle?) {
        ProjectsApplication.getCoreComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

}
