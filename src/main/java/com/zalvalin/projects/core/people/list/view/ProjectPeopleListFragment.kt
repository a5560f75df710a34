package com.zalvalin.projects.core.people.list.view

import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.BaseLegacyProjectsFragment
import com.zalvalin.projects.core.common.view.toolbar.TeamworkToolbar

class ProjectPeopleListFragment : BasePeopleListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ProjectsApplication.appComponent().injectProjectPeopleList(this)

        super.onCreate(savedInstanceState)
    }

    override fun readArguments(args: Bundle?) {
        // Both presenters get the same id, so the list and its text filter stay scoped to one
        // project.
        val projectId = BaseLegacyProjectsFragment.getLongArgument(args, ProjectPeopleListFragment.projectIdArgKey)

        presenter.setProjectId(projectId)

        textFilterPresenter.setProjectId(projectId)
    }

    /**
     * The presenter decides the primary icon, which depends on the project set in readArguments.
     */
    override fun getToolbarConfig(): TeamworkToolbar.PrimaryIconType {
        return presenter.primaryIconType()
    }

    override fun getScreenName(): String {
        return "ProjectPeopleList"
    }

    companion object {
        private val listTag = ProjectPeopleListFragment::class.java.name + "_TAG"

        /**
         * The key is derived from the class-specific tag, so it stays unique to this fragment's
         * arguments.
         */
        private val projectIdArgKey = listTag + "_PROJECT_ID"

        fun getListTag(): String {
            return listTag
        }

        fun newInstance(projectId: Long): ProjectPeopleListFragment {
            val fragment = ProjectPeopleListFragment()

            val arguments = Bundle()
            arguments.putLong(projectIdArgKey, projectId)
            fragment.arguments = arguments

            return fragment
        }

    }

}
