/*
 * Shows a project's name. setProjectId forwards the id to the ProjectFeatureListener, and the
 * Project that the listener delivers to ProjectSelectionCallback, bound in onInitComponents, has
 * its name written to the view. attachView disables the interactor right after the base attach.
 */
package com.zalvalin.projects.core.project.presenter

import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.projects.tab.ProjectTabPresenter
import com.zalvalin.projects.core.picker.dialog.ProjectNameView
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import project.details.ProjectFeatureListener

class ProjectPresenter(private val projectInteractor: ProjectFeatureListener) :
    ScreenPresenter<ProjectNameView>(),
    ProjectTabPresenter {

    override fun attachView(view: ProjectNameView) {
        super.attachView(view)
        projectInteractor.setEnabled(false)
    }

    override fun onInitComponents() {
        bindInteractor(projectInteractor, ProjectSelectionCallback())
    }

    override fun setProjectId(projectId: Long) {
        projectInteractor.onProjectChanged(projectId)
    }

    private inner class ProjectSelectionCallback :
        ProcessorBinding(),
        DataCallback<Project> {

        /**
         * Only the delivered Project's name is used; params are ignored.
         */
        override fun onData(data: Project, params: DataParams) {
            requireView().setProjectName(data.name)
        }
    }
}
