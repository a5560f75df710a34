/*
 * load fetches the project by id and, on the main thread, builds a state from its name and every
 * Option, which it keeps and pushes to the view. onInitViews replays that kept state when a view
 * is set up after the load. onOptionClicked turns a pill into an open request carrying a request
 * code, or into a shortcut creator prefilled with the project's id and name.
 */
package options

import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.project.Project
import optionsmodel.ProjectOptionsState
import optionsmodel.ProjectOptionsState.Option
import shortcut.PrefilledShortcutValues
import timber.log.Timber

/**
 * Loads a project and lists its options: open the project, see its details, add a shortcut to it.
 */
class ProjectOptionsPresenter(
    private val projectRequests: ProjectRepository,
) : BasePresenter<ProjectOptionsView>() {

    private val handler = MainHandler()
    /**
     * Stays NO_PROJECT_ID until load runs; an option clicked before then sends that value.
     */
    private var projectId = Project.NO_PROJECT_ID
    private var state: ProjectOptionsState? = null

    override fun onInitComponents() {}

    override fun onInitViews() {
        state?.let { requireView().updateState(it) }
    }

    fun load(projectId: Long) {
        this.projectId = projectId
        projectRequests.getProjectById(projectId)
            .useDefaultContext()
            .setSimpleSuccessCallback { project ->
                handler.post {
                    // Option.values() keeps declaration order, so the pills show open, details,
                    // then shortcut.
                    state = ProjectOptionsState(project.name, Option.values().toList())
                    view?.updateState(state)
                }
            }
            .setErrorCallback { e -> Timber.e(e, "Project $projectId did not load") }
            .execute()
    }

    fun onOptionClicked(option: Option) {
        val view = view ?: return
        when (option) {
            Option.OPEN_PROJECT -> view.openProjectForResult(REQUEST_PROJECT, projectId)
            Option.PROJECT_DETAILS -> view.openProjectDetailsForResult(REQUEST_DETAILS, projectId)
            // Before the project loads, state is null and the prefilled name is empty.
            Option.ADD_SHORTCUT -> view.showProjectShortcutCreator(PrefilledShortcutValues(projectId, state?.projectName.orEmpty()))
        }
    }

    private companion object {
        const val REQUEST_PROJECT = 7311
        const val REQUEST_DETAILS = 7312
    }
}
