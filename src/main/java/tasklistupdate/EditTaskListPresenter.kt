/*
 * Edits an existing task list's name and description, with no project chooser. On start it loads
 * the list and fills both fields. It also keeps the list's project id, because the update payload
 * carries that id. Send works as in creation: it hides the button, updates the list, then hands
 * back the id and closes the dialog, or brings the button back on failure.
 */
package tasklistupdate

import android.app.Activity
import app.concurrent.MainHandler
import app.itemdetails.CreateTaskListPayload
import app.presenter.BasePresenter
import app.tasklist.query.TaskListRepository
import com.zalvalin.projects.business.entity.tasklist.TaskList
import timber.log.Timber
import updatetasklist.UpdateTaskListPresenter
import updatetasklist.UpdateTaskListView
import updatetasklistmodel.UpdateTaskListResult

/**
 * Edits a task list: shows its name and description, keeps send off while the name is blank, and
 * puts both on the server, handing the task list's id back as the result. The project stays.
 */
class EditTaskListPresenter(
    private val taskListId: Long,
    private val taskLists: TaskListRepository,
) : BasePresenter<UpdateTaskListView>(), UpdateTaskListPresenter {

    private val handler = MainHandler()
    /**
     * Stays 0 until the task list loads, then holds the list's own project, so the update keeps
     * the list in it.
     */
    private var projectId = 0L
    private var title = ""
    private var description = ""

    override fun onInitComponents() {}

    override fun onInitViews() {
        requireView().setProjectChooserVisible(false)
        // Send is disabled at first because title is still empty here; it follows onTitleChanged
        // from then on.
        requireView().setSendButtonEnabled(title.isNotBlank())
        taskLists.getTaskList(taskListId)
            .useDefaultContext()
            .setSimpleSuccessCallback { taskList -> handler.post { showTaskList(taskList) } }
            .setErrorCallback { e -> Timber.e(e, "Task list $taskListId did not load") }
            .execute()
    }

    /**
     * Runs through the handler after the load succeeds; a failed load is only logged and leaves
     * the fields empty.
     */
    private fun showTaskList(taskList: TaskList) {
        projectId = taskList.projectId
        view?.run {
            setTitle(taskList.name)
            setDescription(taskList.description)
        }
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
        // The blank check uses the raw title, while the trimmed title is what gets sent.
        if (title.isBlank()) return
        view?.onHideSendButton()
        // The payload type is shared with creation; projectId comes from the loaded list, not from
        // any user choice.
        taskLists.updateTaskList(taskListId, CreateTaskListPayload(projectId, title.trim(), description, null, null))
            .useDefaultContext()
            .setSimpleSuccessCallback { id ->
                handler.post {
                    view?.run {
                        // The id handed back is the one the update call returns, together with the
                        // list's project.
                        onDialogResult(Activity.RESULT_OK, UpdateTaskListResult(id, projectId))
                        closeDialog()
                    }
                }
            }
            .setErrorCallback { e ->
                Timber.e(e, "Task list $taskListId was not updated")
                // Brings the hidden send button back and enables it so the user can try again.
                handler.post { view?.run { onResetSendButton(); setSendButtonEnabled(true) } }
            }
            .execute()
    }
}
