package com.zalvalin.projects.core.project.list.presenter

import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.picker.base.star.ProjectSelectionListener
import com.zalvalin.projects.core.projects.list.ProjectDetailView
import com.zalvalin.projects.core.projects.list.ProjectListItemView
import com.zalvalin.projects.core.projects.list.ProjectPresenterView

/**
 * Presenter to switch between, handle presenting of Projects list loaded by [ProjectPresenterView]
 * or filtered by [ProjectListItemView]
 */
class ProjectListCombinedPresenter(
    listPresenter: ProjectPresenterView,
    filterPresenter: ProjectListItemView?
) : TextFilterSwitcherPresenter<ProjectDetailView>(listPresenter, filterPresenter), ProjectListItemView {

    /**
     * Forwards to whichever presenter is active at the time of the call.
     */
    override fun onProjectSelected(projectId: Long) {
        updateUserActions.onProjectSelected(projectId)
    }

    /**
     * Read on every access, so it follows presenter switches; the cast throws if the active
     * presenter does not implement ProjectSelectionListener.
     */
    private val updateUserActions: ProjectSelectionListener
        get() = getActivePresenter() as ProjectSelectionListener
}
