/*
 * Wraps an AggregateView and forwards every call to it with the same arguments, returning its
 * result and adding no behaviour of its own. NotificationRouter uses it to hold the current
 * foreground activity or fragment as a navigation target. The wrapper reaches that object only
 * through the navigationDelegate reference.
 */
package com.zalvalin.projects.core.common.view.notification

import android.net.Uri
import com.zalvalin.projects.core.aggregate.AggregateView

/**
 * Callers holding this type see only the AggregateView methods of the wrapped activity or
 * fragment, not the rest of the object.
 */
class ForwardingNavigationDelegate(private val navigationDelegate: AggregateView) : AggregateView {
    /**
     * Each override is an expression body, so the wrapped call's return value becomes this
     * method's result.
     */
    override fun onItemSelected(itemId: Long) = navigationDelegate.onItemSelected(itemId)

    override fun openUri(uri: Uri) = navigationDelegate.openUri(uri)

    override fun onTaskOpened(position: Long) = navigationDelegate.onTaskOpened(position)

    override fun showTasks(date: Long, min: Long, max: Boolean) = navigationDelegate.showTasks(date, min, max)

    override fun setEndDate(date: Long) = navigationDelegate.setEndDate(date)

    override fun onDateRangeSelected(startTime: Long, endTime: Long, date: Long) =
        navigationDelegate.onDateRangeSelected(startTime, endTime, date)

    override fun onEventDeleted(eventId: Long) = navigationDelegate.onEventDeleted(eventId)

    override fun removeItem(itemId: Long) = navigationDelegate.removeItem(itemId)

    override fun onRangeChanged(startTime: Long, endTime: Long) =
        navigationDelegate.onRangeChanged(startTime, endTime)

    override fun deleteItem(itemId: Long) = navigationDelegate.deleteItem(itemId)

    /**
     * The two-argument onTaskMoved overload; the three-argument form below is a separate override
     * and forwards on its own.
     */
    override fun onTaskMoved(taskId: Long, fromProject: Long) =
        navigationDelegate.onTaskMoved(taskId, fromProject)

    override fun onProjectRemoved(projectId: Long) = navigationDelegate.onProjectRemoved(projectId)

    override fun onTaskSelected(taskId: Long, tasklistId: Long) =
        navigationDelegate.onTaskSelected(taskId, tasklistId)

    override fun onMessageMoved(fromProjectId: Long, messageId: Long) =
        navigationDelegate.onMessageMoved(fromProjectId, messageId)

    override fun onMessageSent(message: Long, projectId: Long, startProjectId: Long) =
        navigationDelegate.onMessageSent(message, projectId, startProjectId)

    override fun onFileDeleted(fileId: Long) = navigationDelegate.onFileDeleted(fileId)

    override fun onCommentDeleted(commentId: Long) = navigationDelegate.onCommentDeleted(commentId)

    override fun onNoteDeleted(noteId: Long) = navigationDelegate.onNoteDeleted(noteId)

    override fun onFileMoved(fileId: Long, fromProjectId: Long) =
        navigationDelegate.onFileMoved(fileId, fromProjectId)

    override fun onFileCopied(fileId: Long, projectId: Long, newProjectId: Long) =
        navigationDelegate.onFileCopied(fileId, projectId, newProjectId)

    /**
     * The three-argument overload, which is the one NotificationRouter calls when routing a moved
     * task.
     */
    override fun onTaskMoved(itemId: Long, parentId: Long, commentId: Long) =
        navigationDelegate.onTaskMoved(itemId, parentId, commentId)

    override fun showItem(itemId: Long) = navigationDelegate.showItem(itemId)

    override fun showDetails(itemId: Long) = navigationDelegate.showDetails(itemId)

    /**
     * The comment text is handed on as received, with no trimming or checks.
     */
    override fun onCommentUpdated(commentId: Long, text: String) = navigationDelegate.onCommentUpdated(commentId, text)

    override fun onIdChanged(itemId: Long) = navigationDelegate.onIdChanged(itemId)

    override fun openTask(itemId: Long) = navigationDelegate.openTask(itemId)
}
