/*
 * Create variant of the project update fragment, which supplies its presenter through field
 * injection from the core component and uses the label "ProjectCreator".
 */
package com.zalvalin.projects.core.project.creator.view

import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.project.common.view.update.BaseUpdateProjectFragment
import javax.inject.Inject
import projectcreator.CreateProjectPresenter

class CreateProjectFragment : BaseUpdateProjectFragment<CreateProjectPresenter>() {

    @Inject
    override lateinit var presenter: CreateProjectPresenter

    override fun injectDependencies() {
        ProjectsApplication.getCoreComponent().injectCreateProjectFragment(this)
    }

    override fun getLabel(): String = "ProjectCreator"

    companion object {
        fun newInstance(): CreateProjectFragment = CreateProjectFragment()
    }
}
