/*
 * Loads a project by id for the feature selector and passes the project's name to the view, then
 * turns a tapped feature into that feature's screen for the same project. load stores the id and
 * asks the repository for the project. The success callback is posted through MainHandler, and
 * there it keeps the state and shows it. The kept state is shown again in onInitViews, so a view
 * attached after the load still gets the name.
 */
package selector

import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.project.tabs.ProjectTab
import selectormodel.ProjectFeatureSelectorState
import timber.log.Timber

/** Loads a project for the feature selector and opens the screen of the feature picked. */
class ProjectFeatureSelectorPresenter(
    private val projectRequests: ProjectRepository,
) : BasePresenter<ProjectFeatureSelectorView>() {

    private val handler = MainHandler()
    /**
     * Stays NO_PROJECT_ID until load is called, so a tap before then passes that value on to the
     * view.
     */
    private var projectId = Project.NO_PROJECT_ID
    private var state: ProjectFeatureSelectorState? = null

    override fun onInitComponents() {}

    override fun onInitViews() {
        state?.let { show(it) }
    }

    fun load(projectId: Long) {
        this.projectId = projectId
        projectRequests.getProjectById(projectId)
            .useDefaultContext()
            .setSimpleSuccessCallback { project ->
                handler.post {
                    state = ProjectFeatureSelectorState(project.name)
                    state?.let { show(it) }
                }
            }
            .setErrorCallback { e -> Timber.e(e, "Project $projectId did not load") }
            .execute()
    }

    private fun show(state: ProjectFeatureSelectorState) {
        // With no view attached nothing is shown, but the state stays set for onInitViews to show
        // later.
        view?.run {
            showProjectName(state.projectName)
            updateState(state)
        }
    }

    fun onFeatureClicked(feature: ProjectTab) {
        val view = view ?: return
        when (feature) {
            ProjectTab.TASKS -> view.showTaskLists(projectId)
            ProjectTab.BOARD -> view.showBoard(projectId)
            ProjectTab.MILESTONES -> view.showMilestones(projectId)
            ProjectTab.MESSAGES -> view.showMessages(projectId)
            ProjectTab.FILES -> view.showFiles(projectId)
            ProjectTab.TIME -> view.showTimeLogs(projectId)
            ProjectTab.NOTEBOOKS -> view.showNotebooks(projectId)
            ProjectTab.PEOPLE -> view.showPeople(projectId)
            // COMMENTS leads to the activities screen, and any tab not listed above opens the
            // project itself.
            ProjectTab.COMMENTS -> view.showActivities(projectId)
            else -> view.openProject(projectId)
        }
    }
}
