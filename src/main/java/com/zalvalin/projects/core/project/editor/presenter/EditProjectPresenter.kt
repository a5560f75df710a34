/*
 * Drives the project edit sheet. On view init it turns send off until a name is typed, and it
 * loads the project to prefill both fields. Typing updates the held name and description, and the
 * send button follows whether the name is blank. reload sends the trimmed name with the
 * description: on success it returns RESULT_OK with the returned id, and on failure it brings back
 * the send button. Every request callback is posted through one MainHandler before it touches the
 * view.
 */
package com.zalvalin.projects.core.project.editor.presenter

import android.app.Activity
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.project.ProjectRepository
import app.project.create.CreateProjectPayload
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.draft.DraftProject
import com.zalvalin.projects.core.project.common.presenter.UpdateProjectPresenter
import com.zalvalin.projects.core.project.common.view.update.PresenterHost
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import timber.log.Timber

/**
 * Edits a project: shows its name and description, keeps send off while the name is blank, and
 * sends both to the server, handing the project's id back as the result.
 */
class EditProjectPresenter(
    private val projectId: Long,
    private val projectRequests: ProjectRepository,
) : BasePresenter<PresenterHost>(), UpdateProjectPresenter {

    private val handler = MainHandler()
    private var name = ""
    private var description = ""

    override fun onInitComponents() {}

    override fun onInitViews() {
        // name starts empty, so on a first init the send button is off.
        requireView().setSendButtonEnabled(name.isNotBlank())
        projectRequests.getProjectById(projectId)
            .useDefaultContext()
            .setSimpleSuccessCallback { project -> handler.post { showProject(project) } }
            .setErrorCallback { e -> Timber.e(e, "Project $projectId did not load") }
            .execute()
    }

    private fun showProject(project: Project) {
        // A null view, such as one gone before the load finishes, skips the update.
        view?.run {
            showName(project.name)
            showDescription(project.projectDetails.description)
        }
    }

    override fun onNameChanged(name: String) {
        this.name = name
        view?.setSendButtonEnabled(name.isNotBlank())
    }

    override fun onDescriptionChanged(description: String) {
        this.description = description
    }

    /** The send button's action: a blank name is not sent. */
    override fun reload() {
        // The name is checked here as well as on the button. A name of three spaces is not sent,
        // while "  Alpha " is sent as "Alpha".
        if (name.isBlank()) return
        view?.showSendAnimation()
        projectRequests.updateProject(projectId, CreateProjectPayload.create(DraftProject(name.trim(), description)))
            .useDefaultContext()
            .setSimpleSuccessCallback { id -> handler.post { view?.updateResult(Activity.RESULT_OK, ProjectCreatorResult(id)) } }
            .setErrorCallback { e ->
                Timber.e(e, "Project $projectId was not updated")
                handler.post { view?.run { hideSendButton(); setSendButtonEnabled(true) } }
            }
            .execute()
    }

    override fun onReplySent() {}
}
