/*
 * Turns deep-link URIs into calls on a TaskCreatorView by registering regex routes with the
 * DeepLinkRouter base class. Each route pulls ids from regex groups and query parameters, checks
 * them, calls one view method and then reports an EntityType to the TaskSelectionListener. On a
 * fresh onCreate, the pendingUri is rewritten from the custom-scheme prefix to an https host built
 * from the account key. It is then posted to the MainHandler as a PendingDeepLink, which applies
 * fixUriQuery and passes it to handleDeepLink. Ids that fail checks throw InvalidUrlException;
 * handleError attaches the URI to the view, and onDeepLinkFailed shows a toast only for
 * installation or authentication errors.
 */
package com.zalvalin.projects.core.deeplink

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import app.account.presenter.UserSession
import app.entity.EntityType
import app.net.fixUriQuery
import app.net.normalizeProjectsUrl
import app.concurrent.MainHandler
import com.zalvalin.deeplink.DeepLinkException
import com.zalvalin.deeplink.DeepLinkException.InvalidInstallationException
import com.zalvalin.deeplink.DeepLinkException.InvalidUrlException
import com.zalvalin.deeplink.DeepLinkException.UserAuthenticationException
import com.zalvalin.deeplink.DeepLinkRouter
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.deeplink2.TaskSelectionListener
import com.zalvalin.projects.core.di2.TaskCreatorView
import com.zalvalin.projects.core.util.parseLeadingLong

/**
 * Route groups are registered through defineRoutes, while link dispatch depends on pendingUri
 * being set before onCreate runs handleInitialLink.
 */
class ProjectsDeepLinkRouter(
    private val activeAccountInteractor: UserSession,
    private val analytics: TaskSelectionListener,
    private val deepLinkHandler: MainHandler
) : DeepLinkRouter<TaskCreatorView>() {
    /**
     * The link the screen was started with; HomeActivity sets it before it attaches this router.
     */
    var pendingUri: Uri? = null
    /**
     * Only assigned in handleInitialLink and never reset to null here, so cancelPendingLink always
     * targets the most recently posted runnable, whether or not it has already run.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * The active session's domain serves as the host label that resolveAccountDomainInUri puts in
     * front of the shared domain.
     */
    override val accountKey: String?
        get() = activeAccountInteractor.domain

    /**
     * Wraps deepLinksTo so that setup runs before analytics.onSelected(type). If setup throws, for
     * example InvalidUrlException, the event is never reported, so only links that reached the
     * view are counted.
     */
    private fun registerRoute(
        urlRegex: String, type: EntityType, setup: (Uri, MatchResult.Destructured) -> Unit
    ) {
        deepLinksTo(urlRegex) { uri, result ->
            setup.invoke(uri, result)
            analytics.onSelected(type)
        }
    }

    private fun registerActivityRoutes() {
        /**
         * /#/projects/20290439/overview/activity
         * /projects/20290439/overview/activity
         */
        registerRoute(
            "/projects/(\\d+)/overview/activity", EntityType.PROJECT_ACTIVITY
        ) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            // Invalid project ids become an InvalidUrlException, which the base router passes to
            // handleError and onDeepLinkFailed instead of calling the view.
            if (Project.isValidId(projectId)) {
                requireView().showItem(projectId)
            } else {
                throw DeepLinkException.InvalidUrlException()
            }
        }

        /**
         * /home/activity
         * /#/home/activity
         */
        registerRoute("/home/activity", EntityType.GLOBAL_ACTIVITY) { _, _ ->
            requireView().expand()
        }
    }

    private fun registerCalendarRoutes() {
        /**
         * /calendar
         * /#/calendar
         */
        deepLinksTo("/calendar") { uri, _ ->
            val calendarEventId = uri.getQueryParameter("id")
            if (calendarEventId == null) {
                requireView().enable()
                analytics.onSelected(EntityType.CALENDAR)
            } else {
                // Unlike readQueryLong, toLong here throws NumberFormatException for a non-numeric
                // id such as "?id=abc".
                requireView().onEventDeleted(calendarEventId.toLong())
                analytics.onSelected(EntityType.EVENT)
            }
        }
    }

    private fun registerTaskCreatorRoutes() {
        /**
         * /#/create_task
         */
        registerRoute("/create_task", EntityType.TASK_CREATOR) { _, _ ->
            requireView().showTaskCreator(null)
        }

        /**
         * /?w=/#/show_screen/TaskCreator
         */
        registerRoute("/show_screen/TaskCreator", EntityType.TASK_CREATOR) { uri, _ ->
            val description = uri.getQueryParameter("description")
            // description is null when the query lacks it, which gives the same view call as the
            // /create_task route.
            requireView().showTaskCreator(description)
        }
    }

    private fun registerFileRoutes() {
        /**
         * /#/projects/20290439/files
         * /projects/20290439/files
         */
        registerRoute("/projects/(\\d+)/files/?$", EntityType.FILE_LIST) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            requireView().onFileDeleted(projectId)
        }

        /**
         * /#/files/18923975
         * /projects/20290439/files/18923975
         * /#/projects/20290439/files/18923975
         */
        registerRoute("(?:/projects/\\d+)?/files/(\\d+)", EntityType.FILE) { uri, result ->
            val fileId = result.match.groupValues[1].toLong()
            // Without a usable "c" parameter, commentId is -2.
            val commentId = readQueryLong(uri, "c", -2)
            requireView().onFileCopied(fileId, -1, commentId)
        }

        /**
         * /#/fileversions/47865562?c=47866879
         */
        registerRoute("/fileversions/(\\d+)", EntityType.FILE) { uri, result ->
            val fileVersionId = result.match.groupValues[1].toLong()
            val commentId = readQueryLong(uri, "c", -2)
            // The mirror of the file route: -1 in the file-id slot and the version id in the
            // second slot.
            requireView().onFileCopied(-1, fileVersionId, commentId)
        }
    }

    private fun registerMessageRoutes() {
        /**
         * /#/messages/187739
         * /#/projects/20290439/messages/187739
         * /projects/20290439/messages/187739
         */
        registerRoute(
            "(?:/projects/\\d+)?/messages/(\\d+)", EntityType.MESSAGE
        ) { uri, result ->
            val messageId = result.match.groupValues[1].toLong()
            // Message links carry the comment id in "pmp" rather than "c", with the same -2
            // default.
            val commentId = readQueryLong(uri, "pmp", -2)
            if (Message.isValidId(messageId)) {
                // The second argument is fixed at -1 because the project prefix is not captured.
                requireView().onMessageSent(messageId, -1, commentId)
            } else {
                throw InvalidUrlException()
            }
        }

        /**
         * /projects/20290439/messages
         * /#/projects/20290439/messages
         */
        registerRoute(
            "/projects/(\\d+)/messages", EntityType.MESSAGE_LIST
        ) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            if (Project.isValidId(projectId)) {
                requireView().removeItem(projectId)
            } else {
                throw InvalidUrlException()
            }
        }
    }

    private fun registerMilestoneRoutes() {
        /**
         * /#/milestones/18923975
         * /projects/20290439/milestones/18923975
         * /#/projects/20290439/milestones/18923975
         */
        registerRoute(
            "(?:/projects/\\d+)?/milestones/(\\d+)", EntityType.MILESTONE
        ) { uri, result ->
            val milestoneId = result.match.groupValues[1].toLong()
            val commentId = readQueryLong(uri, "c", -2)
            // The project prefix is not captured, so -1 fills the second slot; for
            // "/#/milestones/18923975" with no query, commentId is -2.
            requireView().onDateRangeSelected(milestoneId, -1, commentId)
        }

        /**
         * /projects/20290439/milestones/upcoming
         * /projects/20290439/milestones/all
         * /#/projects/20290439/milestones/all
         */
        registerRoute(
            "/projects/(\\d+)/milestones/([a-zA-Z_]+)", EntityType.MILESTONE_LIST
        ) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            requireView().onItemSelected(projectId)
        }
    }

    private fun registerMyDayRoutes() {
        /**
         * /#/home/work
         */
        registerRoute("/home/work", EntityType.MY_DAY) { _, _ ->
            requireView().collapse()
        }
    }

    private fun registerNotebookRoutes() {
        /**
         * /#/projects/20874313/notebooks
         * /projects/20874313/notebooks
         */
        registerRoute(
            "/projects/(\\d+)/notebooks/?$", EntityType.NOTEBOOK_LIST
        ) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            requireView().onNoteDeleted(projectId)
        }

        /**
         * /#/notebooks/6710371
         * /#/projects/20874313/notebooks/6710371
         * /projects/20874313/notebooks/6710371
         */
        registerRoute("(?:/projects/\\d+)?/notebooks/(\\d+)", EntityType.NOTEBOOK) { uri, result ->
            val notebookId = result.match.groupValues[1].toLong()
            val commentId = readQueryLong(uri, "c", -2)
            // Notebook links call the two-argument onTaskMoved, with no project slot.
            requireView().onTaskMoved(notebookId, commentId)
        }
    }

    private fun registerPeopleRoutes() {
        /**
         * /#/people
         * /people
         * /#/people/people
         * /people/people
         */
        registerRoute("/(people/)?people/?$", EntityType.ALL_PEOPLE) { _, _ ->
            requireView().hideLoading()
        }

        /**
         * /#/people/3231703
         * /people/47868205
         */
        registerRoute("/people/(\\d+).*", EntityType.PERSON) { _, result ->
            val personId = result.match.groupValues[1].toLong()
            if (Person.isValidId(personId)) {
                requireView().onIdChanged(personId)
            } else {
                throw InvalidUrlException()
            }
        }
    }

    private fun registerProjectListRoutes() {
        // Registers the single-project routes before the project-list route inside this group.
        registerProjectRoutes()

        /**
         * /#/projects/list/all
         * /projects/list/all
         */
        registerRoute("/projects/list/(.*)", EntityType.PROJECT_LIST) { _, _ ->
            requireView().onBackPressed2()
        }
    }

    private fun registerSearchRoutes() {
        /**
         * /#/search/testingProject
         */
        registerRoute("/search/(.*)", EntityType.SEARCH) { _, result ->
            val searchQuery = result.match.groupValues[1]
            requireView().onCommentUpdated(-1, searchQuery)
        }
    }

    private fun registerProjectRoutes() {
        // Shared by both project routes. A null projectID becomes -1 and is then judged by
        // Project.isValidId, while a non-numeric string throws NumberFormatException from toLong.
        val openProject = { projectID: String? ->
            val id = projectID?.toLong() ?: -1
            if (Project.isValidId(id)) {
                requireView().onProjectRemoved(id)
            } else {
                throw InvalidUrlException()
            }
        }

        /**
         * /#/projects/1000
         * /#/projects/1000/overview
         * /#/projects/1000/overview/summary
         * /#/projects/1000/summary
         *
         * /projects/1000
         * /projects/1000/overview
         * /projects/1000/overview/summary
         * /projects/1000/summary
         */
        registerRoute(
            "/projects/(\\d+)(/*|/overview/?)((/summary)?/?)$", EntityType.PROJECT
        ) { _, result ->
            openProject(result.match.groupValues[1])
        }

        /**
         * /?w=/#/show_screen/ProjectHomePage&projectID=187740
         */
        registerRoute("/show_screen/ProjectHomePage", EntityType.PROJECT) { uri, _ ->
            val projectID = uri.getQueryParameter("projectID")
            // projectID is null when the query lacks it, so the validity check in openProject
            // decides the outcome.
            openProject.invoke(projectID)
        }
    }

    private fun registerStatusRoutes() {
        /**
         * /#/statuses
         * /#/statuses/statuses
         * /statuses
         * /statuses/statuses
         */
        registerRoute("/statuses(?:/(.*))?", EntityType.STATUSES) { _, _ ->
            requireView().showLoading()
        }

        /**
         * /#/people/statuses
         * /#/people/statuses/statuses
         * /people/statuses
         * /people/statuses/statuses
         */
        registerRoute("/people/statuses(?:/(.*))?", EntityType.STATUSES) { _, _ ->
            requireView().showLoading()
        }
    }

    private fun registerTaskListRoutes() {
        /**
         * /#/tasklists/20911650
         * /projects/20290439/tasklists/20911650
         * /#/projects/20290439/tasklists/20911650
         */
        registerRoute(
            "(?:/projects/(\\d+))?/tasklists/(\\d+)", EntityType.TASK_LIST
        ) { _, result ->
            val taskListId = result.match.groupValues[2].toLong()
            if (TaskList.isValidId(taskListId)) {
                requireView().showTasks(taskListId, result.match.groupValues[1].toLongOrNull() ?: -1, false)
            } else {
                throw InvalidUrlException()
            }
        }
    }

    private fun registerTaskRoutes() {
        /**
         * /#/tasks/194509960
         */
        registerRoute("/tasks/(\\d+)", EntityType.TASK) { uri, result ->
            val taskId = result.match.groupValues[1].toLong()
            // The same -2 default applies when "c" is missing or unreadable.
            val commentId = readQueryLong(uri, "c", -2)
            if (Task.isValidId(taskId)) {
                // Without a project in the path, the second argument is -1.
                requireView().onTaskMoved(taskId, -1, commentId)
            } else {
                throw InvalidUrlException()
            }
        }

        /**
         * /projects/20290439/tasks/105015739
         * /#/projects/20290439/tasks/105015739
         */
        registerRoute("/projects/(\\d+)/tasks/(\\d+)", EntityType.TASK) { uri, result ->
            val projectId = result.match.groupValues[1].toLong()
            val taskId = result.match.groupValues[2].toLong()
            val commentId = readQueryLong(uri, "c", -2)
            // The task id is checked with isValidTaskId.
            if (Project.isValidId(projectId) && Task.isValidTaskId(taskId)) {
                requireView().onTaskMoved(taskId, projectId, commentId)
            } else {
                throw InvalidUrlException()
            }
        }

        /**
         * /#/projects/20290439/tasks?view=lists
         * /projects/20290439/tasks?view=lists
         */
        registerRoute("/projects/(\\d+)/tasks", EntityType.LIST_OF_TASKLISTS) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            if (Project.isValidId(projectId)) {
                requireView().setEndDate(projectId)
            } else {
                throw InvalidUrlException()
            }
        }

        /**
         * /everything/tasks
         * /#/everything/tasks?page=2&withFiltering=1
         */
        registerRoute("/everything/tasks", EntityType.ALL_TASKS) { _, _ ->
            requireView().onRefresh()
        }
    }

    private fun registerTimeLogRoutes() {
        /**
         * /#/projects/209837/time
         * /projects/209837/time
         */
        registerRoute("/projects/(\\d+)/time", EntityType.TIME_LOG_LIST) { _, result ->
            val projectId = result.match.groupValues[1].toLong()
            if (Project.isValidId(projectId)) {
                // Time-log links are rejected the same way as other project routes when
                // Project.isValidId fails.
                requireView().deleteItem(projectId)
            } else {
                throw InvalidUrlException()
            }
        }
    }

    /**
     * Only these two exception types map to a string id; for any other exception, including
     * InvalidUrlException, this returns null and onDeepLinkFailed shows no toast.
     */
    private fun getErrorMessageId(exception: Exception): Int? {
        return when (exception) {
            is InvalidInstallationException -> StringIds.invalidInstallationError
            is UserAuthenticationException -> StringIds.userAuthenticationError
            else -> null
        }
    }

    /**
     * Returns defaultValue when the parameter is absent or when parseLeadingLong returns null, so
     * a bad comment id never fails the route.
     */
    private fun readQueryLong(uri: Uri, name: String, defaultValue: Long): Long {
        return uri.getQueryParameter(name)?.parseLeadingLong() ?: defaultValue
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Removes a link that is still queued, so PendingDeepLink cannot call requireView after
        // the view is gone.
        cancelPendingLink()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate so the router is set up before the initial link is posted.
        handleInitialLink(savedInstanceState)
    }

    /**
     * A non-null savedInstanceState means a restore, and then the link is neither rewritten nor
     * posted.
     */
    private fun handleInitialLink(savedInstanceState: Bundle?) {
        // Links are only handled on a fresh start, not on restore
        if (savedInstanceState != null) return

        resolveAccountDomainInUri()

        // Dispatch goes through the handler rather than running inline, so routing happens after
        // onCreate returns. The runnable is kept so cancelPendingLink can remove it while it
        // is still queued.
        pendingUri?.let { uri ->
            pendingRunnable = PendingDeepLink(uri).also {
                // Posting defers dispatch to a later handler turn. When pendingUri is null,
                // nothing is posted and pendingRunnable is left unchanged.
                deepLinkHandler.post(it)
            }
        }
    }

    private inner class PendingDeepLink(private val uri: Uri) : Runnable {
        override fun run() {
            // fixUriQuery is applied when the runnable runs, not when it is posted.
            handleDeepLink(uri.fixUriQuery())
        }
    }

    fun resolveAccountDomainInUri() {
        val deepLinkPrefix = "projects-assistant://workspace.example"
        val deepLinkUri = pendingUri.toString()

        if (deepLinkUri.contains(deepLinkPrefix)) {
            val key = accountKey

            val patchedUri = deepLinkUri.replace(
                deepLinkPrefix,
                "https://$key.workspace.example"
            )
            pendingUri = patchedUri.toUri()
        }
    }

    /**
     * The value only affects routing if it is set before onCreate calls handleInitialLink.
     */
    fun setDeepLinkUri(deepLinkUri: Uri?) {
        pendingUri = deepLinkUri
    }

    fun cancelPendingLink() {
        // removeCallbacks only has an effect while the runnable is still queued.
        pendingRunnable?.let { r ->
            deepLinkHandler.removeCallbacks(r)
        }
    }

    override fun onInitComponents() {
    }

    /**
     * The base router is told not to restore state, in line with handleInitialLink skipping links
     * on restore.
     */
    override fun shouldRestoreState() = false
    /**
     * Delegates to normalizeProjectsUrl, which the base router applies to the URI.
     */
    override fun normalizeUri(uri: Uri) = uri.normalizeProjectsUrl()

    /**
     * The base handling runs first; the failing Uri is then attached to the requireView().
     */
    override fun handleError(deepLinkUri: Uri, exception: Exception) {
        super.handleError(deepLinkUri, exception)
        requireView().setAttachment(deepLinkUri)
    }

    /**
     * Each register call adds its routes through deepLinksTo; project routes are added within
     * registerProjectListRoutes.
     */
    override fun defineRoutes() {
        registerProjectListRoutes()
        registerTaskRoutes()
        registerTaskCreatorRoutes()
        registerTaskListRoutes()
        registerMessageRoutes()
        registerActivityRoutes()
        registerStatusRoutes()
        registerCalendarRoutes()
        registerMyDayRoutes()
        registerPeopleRoutes()
        registerMilestoneRoutes()
        registerFileRoutes()
        registerNotebookRoutes()
        registerTimeLogRoutes()
        registerSearchRoutes()
    }

    override fun onDeepLinkFailed(deepLinkUri: Uri, e: Exception) {
        // A toast is shown only when getErrorMessageId returns an id; the false flag is passed to
        // makeToast unchanged.
        getErrorMessageId(e)?.let { messageId ->
            requireView().makeToast(messageId, false)
        }
    }
}
