/*
 * Edit variant of the project update fragment, which gets its presenter by injection from the core
 * component and uses the label "ProjectEditor". Its companion makes it a typed-arguments fragment
 * carrying ProjectIdArgs.
 */
package com.zalvalin.projects.core.project.editor.view

import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.project.common.view.update.BaseUpdateProjectFragment
import javax.inject.Inject
import com.zalvalin.projects.core.project.editor.presenter.EditProjectPresenter

class EditProjectFragment : BaseUpdateProjectFragment<EditProjectPresenter>() {
    @Inject
    override lateinit var presenter: EditProjectPresenter

    override fun injectDependencies() {
        ProjectsApplication.getCoreComponent().injectEditProjectFragment(this)
    }

    override fun getLabel(): String = "ProjectEditor"

    /**
     * The companion provides newInstance(args), which EditProjectActivity calls with the
     * ProjectIdArgs it reads from its intent.
     */
    companion object : TypedFragmentArguments<EditProjectFragment, ProjectIdArgs>() {
        override val fragmentKClass = EditProjectFragment::class

        private val TAG = "TAG_" + EditProjectFragment::class.java.name
    }
}
