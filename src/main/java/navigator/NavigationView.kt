/*
 * Declares the callbacks and open requests a list screen may send to its navigation. Every member
 * has an empty default body, so an implementer overrides only the ones it handles, and a call to
 * any other compiles and does nothing. The members fall into list events (refresh, paging,
 * selection, sync, request-code results), open calls by item and project ids, and dialog calls.
 */
package navigator

import android.net.Uri
import dialog.DialogConfiguration
import feature.Feature
import origin.ScreenOrigin
import result.ResultDialogConfiguration

/**
 * What a list screen asks its navigation for: opening items and projects, and the list's own
 * events. A member with nothing to open in this build does nothing.
 */
interface NavigationView {
    /**
     * Like every member here, this does nothing unless overridden; requestCode lets an implementer
     * match the result to the request it made.
     */
    fun onPermissionResult(requestCode: Int) {}
    fun onPullToRefresh() {}
    fun handleCancel(requestCode: Int) {}
    fun handleResult(requestCode: Int) {}
    fun onSelectionChanged() {}
    fun onEmpty() {}
    fun onDataLoaded() {}
    fun onLoadMore() {}
    fun onRefreshRequested() {}
    /**
     * Open calls take the item's own id first and, where the item sits in a project, the project's
     * id after it.
     */
    fun openTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean) {}
    /**
     * isPending and screenOrigin are only passed through to the implementer; ScreenOrigin holds no
     * fields of its own.
     */
    fun openTaskDetail(taskId: Long, projectId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {}
    fun openTaskComment(taskId: Long, projectId: Long, commentId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {}
    fun openSubtask(parentTaskId: Long, projectId: Long) {}
    fun openProjectTasks(projectId: Long) {}
    fun openFile(fileId: Long, fileVersionId: Long, projectId: Long) {}
    fun openFileComment(fileId: Long, fileVersionId: Long, projectId: Long, commentId: Long) {}
    fun openProjectFiles(projectId: Long) {}
    fun openNotebook(notebookId: Long, projectId: Long) {}
    fun openNotebookComment(notebookId: Long, projectId: Long, commentId: Long) {}
    fun openUserProfile(userId: Long) {}
    fun openUri(uri: Uri) {}
    fun openReply(messageId: Long, projectId: Long, replyId: Long) {}
    fun openMessage(messageId: Long, projectId: Long) {}
    fun openEvent(eventId: Long) {}
    fun openMilestone(milestoneId: Long, projectId: Long) {}
    fun openPerson(personId: Long) {}
    fun openPersonProfile(personId: Long) {}
    fun openMilestoneComment(milestoneId: Long, projectId: Long, commentId: Long) {}
    fun openUser(userId: Long) {}
    fun openProjectBoard(projectId: Long) {}
    fun openProjectCalendar(projectId: Long) {}
    fun openProjectSummary(projectId: Long) {}
    fun openProjectActivity(projectId: Long) {}
    fun openProjectMenu(projectId: Long) {}
    fun openProjectOverview(projectId: Long) {}
    fun openProjectSettings(projectId: Long) {}
    fun refreshAll() {}
    fun clearSelection() {}
    /**
     * Dialog calls take a request code together with the configuration to show.
     */
    fun showDialog(requestCode: Int, args: DialogConfiguration) {}
    fun hideProgress() {}
    fun showError() {}
    fun showEmptyState() {}
    fun refreshContent() {}
    fun onSyncStarted() {}
    fun onSyncFinished() {}
    fun dismissContentMessage(requestCode: Int) {}
    fun openProject(projectId: Long) {}
    fun refreshFeatures() {}
    fun showFeature(requestCode: Int, projectId: Long, currentFeature: Feature) {}
    fun showResultDialog(requestCode: Int, args: ResultDialogConfiguration) {}
    fun navigateForResult(requestCode: Int) {}
    fun openProjectSearch(projectId: Long, searchTerm: String) {}
    fun openProjectDetails(projectId: Long) {}
    /**
     * The ForResult variants add a request code, unlike openProject and openProjectDetails above.
     */
    fun openProjectForResult(requestCode: Int, projectId: Long) {}
}
