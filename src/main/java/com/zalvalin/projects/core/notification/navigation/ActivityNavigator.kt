/*
 * ActivityNavigator implements AggregateView by turning each navigation callback into a screen
 * change. Detail, search, board and all-tasks callbacks build an arguments object and start an
 * activity from whatever Activity activityProvider returns at call time. List-style callbacks hand
 * a new fragment and its tag to openFragment when it is set, and otherwise forward the same call
 * to the current activity cast to AggregateView. Either configure or configureWithoutFragments
 * must run before any navigation method, because the two providers are lateinit and reading them
 * earlier throws UninitializedPropertyAccessException. The error provider is read only by openUri.
 */
package com.zalvalin.projects.core.notification.navigation

import android.app.Activity
import android.net.Uri
import view.callback.DialogController
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.activities.project.view.ProjectActivitiesFragment
import com.zalvalin.projects.core.board.model.BoardArguments
import com.zalvalin.projects.core.board.view.BoardViewActivity
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventArguments
import com.zalvalin.projects.core.calendar.event.view.CalendarEventActivity
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.file.list.view.ProjectsFileListFragment
import com.zalvalin.projects.core.message.convert.MessageDetailsArguments
import com.zalvalin.projects.core.message.detail.view.MessageDetailsActivity
import com.zalvalin.projects.core.message.list.view.MessageListFragment
import com.zalvalin.projects.core.milestone.detail.model.MilestoneDetailsArguments
import com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsActivity
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment
import com.zalvalin.projects.core.notebook.model.NotebookDetailsArguments
import com.zalvalin.projects.core.notebook.detail.view.NotebookDetailsActivity
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment
import com.zalvalin.projects.core.person.details.view.PersonDetailsActivity
import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment
import com.zalvalin.projects.core.search.items.SearchArguments
import com.zalvalin.projects.core.search.view.SearchFeatureActivity
import com.zalvalin.projects.core.task.detail.view.TaskDetailsActivity
import com.zalvalin.projects.core.task.detail2.TaskDetailsArguments
import com.zalvalin.projects.core.task.list.view.AllProjectTasksActivity
import com.zalvalin.projects.core.task.list.view.TasksFragment
import com.zalvalin.projects.core.task.sort.factory.AllProjectTasksArguments
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment

/**
 * A component that is responsible for routing
 **/
class ActivityNavigator : AggregateView {

    /**
     * Called on every navigation rather than stored as an Activity, so each call uses the activity
     * current at that moment; set only by the two configure methods.
     */
    private lateinit var activityProvider: () -> Activity
    /**
     * Read only inside openUri's trailing lambda, where it supplies the controller that shows the
     * general open-link error.
     */
    private lateinit var errorScreenViewProvider: () -> DialogController
    /**
     * Null until configure sets it; while null, each fragment route falls back to the same method
     * on the current activity's AggregateView.
     */
    private var openFragment: ((BaseTeamworkFragment<*>, String) -> Unit)? = null

    /**
     * Sets all three collaborators; calling it again replaces them, and a later navigation call
     * reads whichever was set last.
     */
    fun configure(
        activityProvider: () -> Activity,
        openFragment: (BaseTeamworkFragment<*>, String) -> Unit,
        errorScreenViewProvider: () -> DialogController,
        ) {
        this.activityProvider = activityProvider
        this.openFragment = openFragment
        this.errorScreenViewProvider = errorScreenViewProvider
    }

    /**
     * Leaves openFragment untouched, so it stays null unless an earlier configure call set it; in
     * that case the earlier callback stays in use.
     */
    fun configureWithoutFragments(
        activityProvider: () -> Activity,
        errorScreenViewProvider: () -> DialogController,
        ) {
        this.activityProvider = activityProvider
        this.errorScreenViewProvider = errorScreenViewProvider
    }

    /**
     * The activity returned by activityProvider must implement AggregateView,
     * or this cast throws ClassCastException. The provider is called each time, so the current
     * activity is used.
     */
    private fun getActivityView(): AggregateView =
        activityProvider() as AggregateView

    /**
     * Opens task details activity for a single task with ID [itemId] in Project [projectId]
     */
    override fun onTaskSelected(itemId: Long, projectId: Long) {
        val activity = activityProvider()
        activity.startActivity(
            TaskDetailsActivity.createIntent(
                activity,
                TaskDetailsArguments(itemId, projectId)
            )
        )
    }

    /**
     * Opens task details activity for a single task with ID [itemId] in Project [projectId]
     */
    override fun onTaskMoved(itemId: Long, projectId: Long, parentId: Long) {
        val activity = activityProvider()
        // When reached from NotificationRouter's task comment route, itemId holds the task id and
        // parentId holds the comment id: a notification with parentId 7, projectId 3 and itemId 42
        // arrives here as (7, 3, 42).
        activity.startActivity(
            TaskDetailsActivity.createIntent(
                activity,
                TaskDetailsArguments(itemId, projectId, parentId)
            )
        )
    }

    /**
     * Opens notebook details activity for a single note with ID [itemId] and
     * the comment with ID [parentId]
     */
    override fun onTaskMoved(itemId: Long, parentId: Long) {
        // This two-argument overload is chosen by arity over the three-argument one above.
        // NotificationRouter's notebook comment route fills itemId with the notification's
        // parentId and parentId with its itemId.
        val activity = activityProvider()
        activity.startActivity(
            NotebookDetailsActivity.createIntent(
                activity,
                NotebookDetailsArguments(itemId, parentId)
            )
        )
    }

    /**
     * Opens notebook details activity for a single note with ID [itemId]
     */
    override fun onTaskOpened(itemId: Long) {
        val activity = activityProvider()
        activity.startActivity(
            NotebookDetailsActivity.createIntent(
                activity,
                NotebookDetailsArguments(itemId)
            )
        )
    }

    /**
     * Opens the message details activity for the message with ID [itemId] in
     * Project [projectId]
     */
    override fun onMessageMoved(itemId: Long, projectId: Long) {
        val activity = activityProvider()
        activity.startActivity(
            MessageDetailsActivity.createIntent(
                activity,
                MessageDetailsArguments(itemId, projectId)
            )
        )
    }

    /**
     * Opens message details activity for the messages with ID [projectId], with
     * a reply with [parentId] shown as an item being highlighted.
     */
    override fun onMessageSent(projectId: Long, itemId: Long, parentId: Long) {
        val activity = activityProvider()
        // MessageDetailsArguments receives the values in parameter order projectId, itemId,
        // parentId. NotificationRouter's comment route fills these parameters with the
        // notification's parentId, projectId and itemId respectively.
        activity.startActivity(
            MessageDetailsActivity.createIntent(
                activity,
                MessageDetailsArguments(projectId, itemId, parentId)
            )
        )
    }

    /**
     * Opens milestone details activity for the milestone with id [itemId] in
     * the project with ID [projectId]
     */
    override fun onRangeChanged(itemId: Long, projectId: Long) {
        val activity = activityProvider()
        activity.startActivity(
            MilestoneDetailsActivity.createIntent(
                activity,
                MilestoneDetailsArguments(itemId)
            )
        )
    }

    /**
     * Opens milestone details activity for the milestone with id [milestoneId]
     * and a comment [itemId] shown as an item being highlighted
     */
    override fun onDateRangeSelected(milestoneId: Long, projectId: Long, itemId: Long) {
        val activity = activityProvider()
        activity.startActivity(
            MilestoneDetailsActivity.createIntent(
                activity,
                MilestoneDetailsArguments(milestoneId, itemId)
            )
        )
    }

    /**
     * Opens file details activity for the file with ID [fileId] and file
     * version [fileVersionId], with [itemId] shown as an item being highlighted
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, itemId: Long) {
        val activity = activityProvider()
        // NotificationRouter passes -1L as fileVersionId on this path, and the notification's
        // parentId as fileId.
        activity.startActivity(
            FileDetailsActivity.createIntent(
                activity,
                FileDetailsArguments(fileId, fileVersionId, itemId)
            )
        )
    }

    /**
     * Opens file details activity for the file with ID [fileId] and file
     * version [fileVersionId]
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        val activity = activityProvider()
        activity.startActivity(
            FileDetailsActivity.createIntent(
                activity,
                FileDetailsArguments(fileId, fileVersionId)
            )
        )
    }

    override fun onIdChanged(userId: Long) {
        val activity = activityProvider()
        // Unlike the other detail screens, the person screen takes the raw userId and no arguments
        // object.
        activity.startActivity(
            PersonDetailsActivity.createIntent(activity, userId)
        )
    }

    override fun onItemSelected(
        projectId: Long
    ) {
        // The safe call yields null only when openFragment is null, because invoke returns Unit,
        // which is non-null. So the elvis fallback runs only when no fragment callback is
        // configured, and it never runs after the fragment has been opened.
        openFragment?.invoke(
            MilestoneListFragment.newInstance(projectId),
            MilestoneListFragment.TAG
        ) ?: getActivityView().onItemSelected(projectId)
    }

    override fun onCommentDeleted(
        projectId: Long
    ) {
        val activity = activityProvider()
        // Opens search scoped to projectId alone; onCommentUpdated opens the same screen with a
        // search term as well.
        activity.startActivity(
            SearchFeatureActivity.createIntent(activity, SearchArguments(projectId))
        )
    }

    override fun deleteItem(
        projectId: Long
    ) {
        // Same fragment-or-fallback pattern as onItemSelected, here for the project's time log
        // list.
        openFragment?.invoke(
            ProjectTimeLogListFragment.newInstance(projectId),
            ProjectTimeLogListFragment.FRAGMENT_TAG
        ) ?: getActivityView().deleteItem(projectId)
    }

    override fun onFileDeleted(
        projectId: Long
    ) {
        // Falls back to onFileDeleted on the activity's AggregateView when no fragment callback is
        // configured.
        openFragment?.invoke(
            ProjectsFileListFragment.newInstance(projectId),
            ProjectsFileListFragment.TAG
        ) ?: getActivityView().onFileDeleted(projectId)
    }

    override fun showTasks(
        projectId: Long,
        taskListId: Long,
        deeplinkForCompleted: Boolean
    ) {
        // All three values, including deeplinkForCompleted, reach both the fragment factory and
        // the fallback unchanged, so the two paths get the same input.
        openFragment?.invoke(
            TasksFragment.newInstance(projectId, taskListId, deeplinkForCompleted),
            TasksFragment.TAG
        ) ?: getActivityView().showTasks(projectId, taskListId, deeplinkForCompleted)
    }

    override fun onEventDeleted(itemId: Long) {
        val activity = activityProvider()
        // Opens the calendar event screen for itemId through a CalendarEventArguments built from
        // that id alone.
        activity.startActivity(
            CalendarEventActivity.createIntent(
                activity,
                CalendarEventArguments(itemId)
            )
        )
    }

    override fun setEndDate(
        taskListId: Long
    ) {
        // The taskListId argument goes straight to TaskListsFragment.newInstance, registered under
        // TaskListsFragment.tag.
        openFragment?.invoke(
            TaskListsFragment.newInstance(taskListId),
            TaskListsFragment.tag
        ) ?: getActivityView().setEndDate(taskListId)
    }

    override fun onProjectRemoved(taskListId: Long) {
        // The value passed in as taskListId is what ProjectHubFragment.newInstance receives and
        // what the fallback forwards.
        openFragment?.invoke(
            ProjectHubFragment.newInstance(taskListId),
            ProjectHubFragment.tagName
        ) ?: getActivityView().onProjectRemoved(taskListId)
    }

    override fun showDetails(
        projectId: Long
    ) {
        val activity = activityProvider()
        // Starts the board screen with only the project id wrapped in BoardArguments.
        activity.startActivity(
            BoardViewActivity.createIntent(activity, BoardArguments(projectId)),
        )
    }

    override fun openTask(projectId: Long) {
        val activity = activityProvider()
        // Starts the all-tasks screen scoped to projectId.
        activity.startActivity(
            AllProjectTasksActivity.createIntent(activity, AllProjectTasksArguments(projectId)),
        )
    }

    override fun removeItem(
        projectId: Long
    ) {
        // Uses MessageListFragment.tagKey as the fragment tag; the fallback forwards to removeItem
        // on the activity.
        openFragment?.invoke(
            MessageListFragment.newInstance(projectId),
            MessageListFragment.tagKey
        ) ?: getActivityView().removeItem(projectId)
    }

    override fun onNoteDeleted(itemId: Long) {
        // Falls back to onNoteDeleted on the activity's AggregateView when openFragment is null.
        openFragment?.invoke(
            NotebookListFragment.newInstance(itemId),
            NotebookListFragment.tag
        ) ?: getActivityView().onNoteDeleted(itemId)
    }

    override fun onCommentUpdated(projectId: Long, searchTerm: String) {
        // Passes searchTerm together with projectId, so the search screen opens with that term.
        val activity = activityProvider()
        activity.startActivity(
            SearchFeatureActivity.createIntent(activity, SearchArguments(projectId, searchTerm)),
        )
    }

    override fun openUri(uri: Uri) {
        // errorScreenViewProvider is called only inside the trailing lambda, so the dialog
        // controller is resolved only if ActivityIntents.openUri runs that lambda; when it does, a
        // GENERAL error with the open-link message is set.
        ActivityIntents.openUri(activityProvider(), uri) {
            errorScreenViewProvider().setCategory(
                DialogController.ErrorCategory.GENERAL,
                StringIds.openLinkError
            )
        }
    }

    override fun showItem(
        taskId: Long
    ) {
        // The taskId argument is used as the input to ProjectActivitiesFragment.newInstance and to
        // the fallback.
        openFragment?.invoke(
            ProjectActivitiesFragment.newInstance(taskId),
            ProjectActivitiesFragment.TAG
        ) ?: getActivityView().showItem(taskId)
    }

}
