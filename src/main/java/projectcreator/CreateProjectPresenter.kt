package projectcreator

import android.app.Activity
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.project.ProjectRepository
import app.project.create.CreateProjectPayload
import com.zalvalin.projects.business.entity.project.draft.DraftProject
import com.zalvalin.projects.core.project.common.presenter.UpdateProjectPresenter
import com.zalvalin.projects.core.project.common.view.update.PresenterHost
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import timber.log.Timber

/**
 * Creates a project from the typed name and description: send stays off while the name is blank,
 * and the new project's id is handed back as the result.
 */
class CreateProjectPresenter(
    private val projectRequests: ProjectRepository,
) : BasePresenter<PresenterHost>(), UpdateProjectPresenter {

    private val handler = MainHandler()
    private var name = ""
    private var description = ""

    override fun onInitComponents() {}

    override fun onInitViews() {
        requireView().setSendButtonEnabled(name.isNotBlank())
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
        if (name.isBlank()) return
        view?.showSendAnimation()
        projectRequests.createProject(CreateProjectPayload.create(DraftProject(name.trim(), description)))
            .useDefaultContext()
            .setSimpleSuccessCallback { id -> handler.post { view?.updateResult(Activity.RESULT_OK, ProjectCreatorResult(id)) } }
            .setErrorCallback { e ->
                Timber.e(e, "Project $name was not created")
                handler.post { view?.run { hideSendButton(); setSendButtonEnabled(true) } }
            }
            .execute()
    }

    override fun onReplySent() {}
}
