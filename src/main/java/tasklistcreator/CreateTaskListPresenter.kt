/*
 * Creates a task list in a chosen project from a name and a description. The project id starts as
 * the one passed in, and the project picker's result can replace it. Each new id reloads the
 * project name into the chooser, and the next send uses that id. A send hides the send button
 * until the repository answers. Success hands back the new list's id with the project and closes
 * the dialog, and failure brings the button back.
 */
package tasklistcreator

import android.app.Activity
import android.content.Intent
import app.concurrent.MainHandler
import app.itemdetails.CreateTaskListPayload
import app.presenter.BasePresenter
import app.project.ProjectRepository
import app.tasklist.query.TaskListRepository
import com.zalvalin.projects.core.picker.presenter2.ProjectPickerPresenter
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.util.getPickerResult
import timber.log.Timber
import updatetasklist.UpdateTaskListPresenter
import updatetasklist.UpdateTaskListView
import updatetasklistmodel.UpdateTaskListResult

/**
 * Creates a task list in a project: the project chooser shows the project and opens the project
 * picker, send stays off while the name is blank, and the new list's id is handed back.
 */
class CreateTaskListPresenter(
    private var projectId: Long,
    private val taskLists: TaskListRepository,
    private val projects: ProjectRepository,
) : BasePresenter<UpdateTaskListView>(), UpdateTaskListPresenter {

    /**
     * View updates from repository callbacks go through this handler instead of being made inside
     * the callback.
     */
    private val handler = MainHandler()
    private var title = ""
    private var description = ""

    override fun onInitComponents() {}

    override fun onInitViews() {
        requireView().setProjectChooserVisible(true)
        // The title starts empty, so send starts disabled until the first onTitleChanged brings a
        // non-blank name.
        requireView().setSendButtonEnabled(title.isNotBlank())
        loadProjectName()
    }

    /**
     * Called at start and again after each picker result, so the chooser always names the current
     * projectId; a failed load is only logged and the old name stays.
     */
    private fun loadProjectName() {
        projects.getProjectById(projectId)
            .useDefaultContext()
            .setSimpleSuccessCallback { project -> handler.post { view?.showProjectName(project.name) } }
            .setErrorCallback { e -> Timber.e(e, "Project $projectId did not load") }
            .execute()
    }

    fun onChooserClicked() {
        view?.openProjectPicker(PROJECT_PICKER_REQUEST, projectId)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, a cancelled picker or missing data leave the project as it is.
        if (requestCode != PROJECT_PICKER_REQUEST || resultCode != Activity.RESULT_OK || data == null) return
        // The next onSendClicked creates the list in this project.
        projectId = ProjectPickerPresenter.extractId(data.getPickerResult<PickerResult>())
        loadProjectName()
    }

    override fun onTitleChanged(title: String) {
        this.title = title
        view?.setSendButtonEnabled(title.isNotBlank())
    }

    override fun onDescriptionChanged(description: String) {
        this.description = description
    }

    /** The send button's action: a blank name is not sent. */
    override fun onSendClicked() {
        // The check is on the untrimmed title, but the name sent is trimmed, so "  Sprint " is
        // sent as "Sprint".
        if (title.isBlank()) return
        // The button stays hidden while the request runs, so it can't be pressed again; only the
        // error path below brings it back.
        view?.onHideSendButton()
        taskLists.createTaskList(CreateTaskListPayload(projectId, title.trim(), description, null, null))
            .useDefaultContext()
            .setSimpleSuccessCallback { id ->
                handler.post {
                    view?.run {
                        // The result pairs the new list's id with the project it was created in,
                        // which may be the picked one.
                        onDialogResult(Activity.RESULT_OK, UpdateTaskListResult(id, projectId))
                        closeDialog()
                    }
                }
            }
            .setErrorCallback { e ->
                Timber.e(e, "Task list $title was not created")
                handler.post { view?.run { onResetSendButton(); setSendButtonEnabled(true) } }
            }
            .execute()
    }

    private companion object {
        /**
         * Matched in onActivityResult to tell the picker's answer from other results.
         */
        const val PROJECT_PICKER_REQUEST = 7
    }
}
