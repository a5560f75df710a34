/*
 * Presents a project's screen on top of the board-column list interactor. Whenever project data is
 * delivered, it works out which pages may be shown from the user's permissions and the project's
 * active pages. Listeners are told of that before the base delivery action is built. On pause it
 * reloads project data after the base pause, and on refresh it records the current project as the
 * selected one. When a project is set, its last-used shortcut is removed.
 */
package app.project.detail

import app.board.column.BoardColumnView
import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.events.AppEventType
import app.interactor.params.DataParams
import app.project.ProjectRepository
import app.project.detail.ProjectsView.ProjectsViewCallback
import app.projects.selection.ProjectSelection
import app.shortcut.LastUsedProjectShortcut
import app.shortcuts.ShortcutsView
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.detail.ActivePages
import com.zalvalin.projects.business.entity.project.detail.ProjectPermissions
import project.details.BoardColumnListInteractor
import project.features.ProjectPageVisibility

class ProjectPermissionsPresenter(
        eventManager: BroadcastDispatcher<AppEventType>,
        projectsRepo: ProjectRepository,
        private val defaultsRepo: ProjectSelection,
        boardColumnListInteractor: BoardColumnView,
        private val shortcutInteractor: ShortcutsView)
        : BoardColumnListInteractor<ProjectsViewCallback>(
        eventManager, projectsRepo, boardColumnListInteractor),
        ProjectsView {

    override fun shouldRefreshOnAttach(): Boolean = true

    override fun pause() {
        // The qualified super runs BoardColumnListInteractor's pause before the reload below.
        super<BoardColumnListInteractor>.pause()
        loadProjectData(true)
    }

    override fun refresh() {
        // with passes projectId as the receiver to the function reference, so this amounts to
        // setSelectedProjectId(projectId).
        with(projectId, defaultsRepo::setSelectedProjectId)
    }

    override fun onProjectSet(id: Long) {
        super.onProjectSet(id)
        // Runs after the base handling, with a shortcut object built from the same id.
        shortcutInteractor.removeShortcut(LastUsedProjectShortcut(id))
    }

    override fun createDeliveryAction(
            dataItem: Resource<Project>,
            dataParams: DataParams): (ProjectsViewCallback) -> Unit {

        val project = dataItem.get()
        val pageVisibility = getPageVisibility(
                project.projectPermissions, project.projectSettings.activePages)

        // Listeners are notified when the delivery action is created, before the returned action
        // ever runs.
        notifyListeners { listener -> listener.onProjectSelected(pageVisibility) }
        return super.createDeliveryAction(dataItem, dataParams)
    }

    /**
     * Most flags require both the permission and the active page. For example, canViewTasks true
     * with activePages.tasks false yields false. The first argument is always true, comments
     * depends only on its active-page flag, and people depends only on its permission.
     */
    private fun getPageVisibility(
            permissions: ProjectPermissions,
            activePages: ActivePages
    ): ProjectPageVisibility {

        // If a page isn't active, we don't care if the user has permission.

        return ProjectPageVisibility(
                true,
                permissions.canViewTasks && activePages.tasks,
                activePages.comments,
                permissions.canViewMilestones && activePages.milestones,
                permissions.canViewMessages && activePages.messages,
                permissions.canViewTime && activePages.time,
                permissions.canViewNotebooks && activePages.notebooks,
                permissions.canViewLinks && activePages.links,
                permissions.canViewFiles && activePages.files,
                permissions.canViewPeople,
                permissions.canViewBilling && activePages.billing,
                permissions.canViewRisks && activePages.riskRegister)
    }
}
