package projectupdate

import android.app.Activity
import androidx.compose.runtime.mutableIntStateOf
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.project.update.DraftProjectUpdate
import timber.log.Timber

/**
 * Writes a project update: send stays off while the draft can't be saved (a blank text or one over
 * the draft's limit), and a sent update closes the sheet.
 */
class ProjectUpdatePresenter(
    private val projectId: Long,
    private val projectRequests: ProjectRepository,
) : BasePresenter<ProjectUpdateView>() {

    private val handler = MainHandler()
    private var text: String? = null

    /** The picked health, as Compose state so the health section redraws a pick. */
    val projectUpdateHealthType = mutableIntStateOf(0)

    private val draft: DraftProjectUpdate
        get() = DraftProjectUpdate(text = text, health = projectUpdateHealthType.intValue).also { it.projectId = projectId }

    override fun onInitComponents() {}

    override fun onInitViews() {
        requireView().setSendButtonEnabled(draft.canSave())
    }

    fun updateFeedbackText(text: String) {
        this.text = text
        view?.setSendButtonEnabled(draft.canSave())
    }

    fun onProjectUpdateHealthChange(health: Int) {
        projectUpdateHealthType.intValue = health
    }

    /** The send button's action: a draft that can't be saved is not sent. */
    fun onSendButtonClicked() {
        val update = draft
        if (!update.canSave()) {
            view?.hideLoading()
            return
        }
        view?.onUpdateStarted()
        projectRequests.postProjectUpdate(projectId, update)
            .useDefaultContext()
            .setSimpleSuccessCallback {
                handler.post {
                    view?.run {
                        onSendSuccess()
                        setResult(Activity.RESULT_OK, null)
                        closeSheet()
                    }
                }
            }
            .setErrorCallback { e ->
                Timber.e(e, "The update of project $projectId was not posted")
                handler.post { view?.run { hideLoading(); onUpdateCancelled() } }
            }
            .execute()
    }
}
