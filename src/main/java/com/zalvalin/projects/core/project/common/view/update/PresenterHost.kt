package com.zalvalin.projects.core.project.common.view.update

import com.zalvalin.projects.core.compose.ResultView
import com.zalvalin.projects.core.project.common.presenter.UpdateProjectPresenter
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult

/**
 * The project update sheet as its presenter sees it: the name and description it shows, its send
 * button and the result it hands back.
 */
interface PresenterHost : ResultView<ProjectCreatorResult> {
    fun providePresenter(): UpdateProjectPresenter

    fun showName(name: CharSequence?)

    fun showDescription(description: CharSequence?)
}
