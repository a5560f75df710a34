/*
 * Narrows the people list to one project. newInstance stores the project id in the arguments, and
 * handleArguments reads it back and passes it to both the list presenter and the text-filter
 * presenter. The screen is labelled "ProjectPeopleList".
 */
package com.zalvalin.projects.core.people.list.view

import android.os.Bundle

/**
 * PeopleListFragment injects both presenters in onCreate, before the base hands it the arguments.
 */
class ProjectPeopleListFragment : PeopleListFragment() {

    override fun handleArguments(args: Bundle?) {
        // Arguments must be set, as newInstance does; if the key is missing, getLong returns 0.
        val projectId = args!!.getLong(ProjectPeopleListFragment.projectIdArgKey)

        presenter.setProjectId(projectId)

        textFilterPresenter.setProjectId(projectId)
    }

    override fun getLabel(): String {
        return "ProjectPeopleList"
    }

    companion object {
        private val listTag = ProjectPeopleListFragment::class.java.name + "_TAG"

        /**
         * The key is the class name followed by "_TAG_PROJECT_ID".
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
