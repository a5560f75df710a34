/*
 * Turns task changes reported through ComposeController into snackbars with an undo action. Each
 * change callback builds a message from a string resource and passes a lambda that calls one of
 * the undo methods, which forward the ids to view operations. showMessageWithAction wraps that
 * lambda in UndoClickListener, so the undo runs when the snackbar's action is clicked.
 */
package com.zalvalin.projects.core.sendanimation

import com.zalvalin.projects.core.CommentResIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.formatting.ScreenPresenter
import java.util.Locale

class TaskUndoPresenter: ScreenPresenter<ComposeView>(), ComposeController {

    private fun getUndoLabel(): String {
        return requireView().getString(StringIds.undoLabel)
    }

    override fun onInitComponents() {}

    override fun shouldRestoreState() = false

    override fun showDialogAt(resId: Int, listener: () -> Unit) {
        // The resource text is lower-cased in the default locale and inserted into the undo format
        // string to give the message.
        requireView().getString(resId).lowercase(Locale.getDefault()).let{message ->
            showMessageWithAction(requireView().getString(StringIds.undoFormat, message), getUndoLabel(), listener)
        }
    }

    override fun showMessageAt(resId: Int, listener: () -> Unit) {
        showMessageWithAction(requireView().getString(resId), getUndoLabel(), listener)
    }

    /**
     * Callbacks that go through here get the lower-cased, formatted message of showDialogAt.
     */
    private fun showMessageResource(resId: Int, listener: () -> Unit) {
        showDialogAt(resId, listener)
    }

    fun undoTaskAssign(taskId: Long, listId: Long) {
        requireView().moveTaskToList(taskId, listId)
    }

    /**
     * With exactly one created task, links that task to the list; otherwise, including when there
     * are none, moves taskId to the list.
     */
    fun undoTaskCreation(taskId: Long, listId: Long, createdTaskIds: List<Long>) {
        if(createdTaskIds.size == 1){
            requireView().linkTasks(createdTaskIds[0], listId)
        } else {
            requireView().moveTaskToList(taskId, listId)
        }
    }

    fun undoTaskDelete(taskId: Long) {
        requireView().deleteTask(taskId)
    }

    fun undoTaskMove(taskId: Long, listId: Long) {
        requireView().moveTask(taskId, listId)
    }

    fun undoTaskUpdate(taskId: Long, updateId: Long) {
        requireView().linkTasks(taskId, updateId)
    }

    override fun clearCompose() {
        // Shows a plain snackbar without an undo action.
        requireView().makeSnackbarFromRes(StringIds.clearComposeMessage, 0)
    }

    override fun moveItem(itemId: Long, otherId: Long) {
        showMessageResource(StringIds.moveMessage) { undoTaskMove(itemId, otherId) }
    }

    override fun removeItem(itemId: Long, otherId: Long) {
        showMessageResource(StringIds.moveToListMessage) { undoTaskAssign(itemId, otherId) }
    }

    override fun replaceItem(itemId: Long, newItemId: Long) {
        showMessageResource(StringIds.updateMessage) { undoTaskUpdate(itemId, newItemId) }
    }

    override fun selectItem(itemId: Long) {
        showMessageResource(StringIds.deleteMessage) { undoTaskDelete(itemId) }
    }

    /**
     * Both texts are plural resources chosen by the created-task count; for example, three ids
     * select the form for 3, and the message also takes the count and projectName as format
     * arguments.
     */
    override fun sendMessage(projectName: String, listId: Long, itemId: Long, createdTaskIds: List<Long>) {
        val resources = requireView().resources
        val itemCount = createdTaskIds.size
        val messageText = resources.getQuantityString(CommentResIds.sentTasksPlural, itemCount, itemCount, projectName)
        val actionText = resources.getString(StringIds.sendMessageSummary, resources.getQuantityString(CommentResIds.tasksPlural, itemCount))

        showMessageWithAction(messageText, actionText) { undoTaskCreation(itemId, listId, createdTaskIds) }
    }

    override fun onProjectChanged(projectId: Long) {
        showMessageResource(StringIds.archiveMessage) { undoTaskArchive(projectId) }
    }

    fun undoTaskArchive(projectId: Long) {
        requireView().editTask(projectId)
    }

    /**
     * The snackbar's action label is actionText, and clicking it runs listener.
     */
    fun showMessageWithAction(message: String, actionText: String, listener: () -> Unit) {
        requireView().makeSnackbarWithActionText(message, 0, actionText, UndoClickListener(listener))
    }
}
