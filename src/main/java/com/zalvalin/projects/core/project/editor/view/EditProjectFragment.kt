package com.zalvalin.projects.core.project.editor.view

import fragmentargs.BaseFragmentCompanion
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.project.common.view.update.BaseUpdateProjectFragment
import javax.inject.Inject
import projecteditor.EditProjectPresenter

class EditProjectFragment : BaseUpdateProjectFragment<EditProjectPresenter>() {
    @Inject
    override lateinit var presenter: EditProjectPresenter

    /**
     * The base onCreate calls this before super.onCreate, so presenter is injected before its
     * first use.
     */
    override fun injectDependencies() {
        ProjectsApplication.appComponent.inject(this)
    }

    override fun getScreenName(): String = "ProjectEditor"

    /**
     * newInstance comes from this companion, and EditProjectActivity calls it with the args read
     * from its intent.
     */
    companion object : BaseFragmentCompanion<EditProjectFragment>(
            clazz = EditProjectFragment::class) {

        private val TAG = "TAG_" + EditProjectFragment::class.java.name
    }
}
