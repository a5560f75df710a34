/*
 * Navigation contract for list rows. Every destination has an empty default body, so an
 * implementer overrides only the screens it can open, and calls to the rest do nothing.
 */
package navigation

import android.net.Uri
import dialog.DialogConfiguration as DialogArgs
import features.Feature
import lists.ListArgs
import origin.ScreenOrigin

/**
 * The screens a list can open from its rows. Each member does nothing unless the implementing
 * navigator has a screen for it.
 */
interface ProjectsNavigation {
    /**
     * A new member needs a default body as well, or every implementer would have to add it.
     */
    fun openProject(projectId: Long) {}
    fun openProjectMessages(projectId: Long) {}
    fun openDashboard() {}
    /**
     * The ForResult members return nothing, so a pick cannot come back through this interface; by
     * default they open nothing at all.
     */
    fun selectPersonForResult(requestCode: Int) {}
    fun showDialogForResult(requestCode: Int, args: DialogArgs) {}
    fun showListForResult(requestCode: Int, args: ListArgs) {}
    fun openProjectTasks(projectId: Long) {}
    fun openProjectSettings(projectId: Long) {}
    fun openMilestoneComment(milestoneId: Long, projectId: Long, commentId: Long) {}
    fun openTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean) {}
    fun openTask(taskId: Long, projectId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {}
    /**
     * Comment openers take the parent item's ids and the comment's id; the default ignores all of
     * them.
     */
    fun openTaskComment(taskId: Long, projectId: Long, commentId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {}
    fun openProjects() {}
    fun openNotebookComment(notebookId: Long, projectId: Long, commentId: Long) {}
    fun openProjectFiles(projectId: Long) {}
    fun selectProjectFeatureForResult(requestCode: Int, projectId: Long, currentFeature: Feature) {}
    fun selectTagForResult(requestCode: Int) {}
    fun selectDateForResult(requestCode: Int) {}
    fun openSettings() {}
    fun openMessageReply(messageId: Long, projectId: Long, replyId: Long) {}
    fun selectFileForResult(requestCode: Int) {}
    fun selectCompanyForResult(requestCode: Int) {}
    fun openInbox() {}
    fun openNotebook(notebookId: Long, projectId: Long) {}
    fun openFileVersionComment(fileId: Long, fileVersionId: Long, projectId: Long, commentId: Long) {}
    fun openMilestone(milestoneId: Long, projectId: Long) {}
    fun openSearch() {}
    fun openProjectMilestones(projectId: Long) {}
    fun openMessage(messageId: Long, projectId: Long) {}
    fun openNotifications() {}
    fun openCalendar() {}
    fun openProjectTime(projectId: Long) {}
    fun selectTaskListForResult(requestCode: Int, projectId: Long) {}
    fun openFileVersion(fileId: Long, fileVersionId: Long, projectId: Long) {}
    fun openProjectNotebooks(projectId: Long) {}
    fun openMyWork() {}
    fun openUserProfile(userId: Long) {}
    fun openProjectPeople(projectId: Long) {}
    fun openProjectLinks(projectId: Long) {}
    /**
     * The default ignores the uri, so links in rows open nothing unless an implementer overrides
     * this.
     */
    fun openUri(uri: Uri) {}
    fun openPeople() {}
    fun openProjectRisks(projectId: Long) {}
    fun openEvent(eventId: Long) {}
}
