/*
 * Loads one project through the repository, turns it into an InfoState and renders it on the view.
 * The presenter keeps the last state so that a later view or a description toggle can redraw it.
 * load stores the id and starts the request; a success posts show to the main handler, and a
 * failure is only logged. Both update actions open the update sheet for the id last given to load.
 */
package projectinfo

import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.project.Project
import markdownconfig.MarkdownConfigurator
import projectinfostate.InfoState
import projectupdateargs.ProjectUpdateArgs
import timber.log.Timber

/**
 * Loads a project from the server and shows its name, description and dates; the update button and
 * the add button open the project update creator for it.
 */
class ProjectInfoPresenter(
    private val projectRequests: ProjectRepository,
) : BasePresenter<ProjectInfoView>(), MarkdownConfigurator.LinkClickListener {

    private val handler = MainHandler()
    /**
     * Holds NO_PROJECT_ID until load runs, and the update sheet is opened with whatever value it
     * holds.
     */
    private var projectId = Project.NO_PROJECT_ID
    private var info: InfoState? = null

    override fun onInitComponents() {}

    override fun onInitViews() {
        info?.let { show(it) }
    }

    fun load(projectId: Long) {
        this.projectId = projectId
        projectRequests.getProjectById(projectId)
            .useDefaultContext()
            .setSimpleSuccessCallback { project -> handler.post { show(project.toInfo()) } }
            .setErrorCallback { e -> Timber.e(e, "Project $projectId did not load") }
            .execute()
    }

    private fun Project.toInfo() =
        InfoState(name, projectDetails.description, projectDetails.startDate, projectDetails.endDate)

    /**
     * Stores the state before touching the view, so with no view attached, onInitViews still draws
     * it later.
     */
    private fun show(info: InfoState) {
        this.info = info
        view?.run {
            setProjectName(info.name)
            renderInfo(info)
        }
    }

    fun isRedesignEnabled() = false

    fun onDescriptionExpandedStateChange(expanded: Boolean) {
        info?.let { show(it.copy(isDescriptionExpanded = expanded)) }
    }

    fun onProjectUpdateClick() {
        view?.showProjectUpdate(REQUEST_PROJECT_UPDATE, ProjectUpdateArgs(projectId))
    }

    fun onFabClick() = onProjectUpdateClick()

    /** A link in the description opens as a plain link. */
    override fun onLinkClicked(url: String) = false

    private companion object {
        const val REQUEST_PROJECT_UPDATE = 7301
    }
}
