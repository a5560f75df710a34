package com.zalvalin.projects.business.task.detail

import android.net.Uri
import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import app.interactor.params.DataParams
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.RequestCore
import app.core.events.EventAwareCache
import app.cache.holder.DataDispatcher
import app.cache.holder.EntityDispatcher
import com.zalvalin.projects.business.base.interactor.listener.ItemListener
import com.zalvalin.projects.business.base.interactor.listener.ListDispatcher
import com.zalvalin.projects.business.base.interactor.listener.PagedDataDispatcher
import com.zalvalin.projects.business.base.interactor.managed.holder.DataListener
import app.pagination.LoadableData
import com.zalvalin.projects.business.base.loader.callback.ChangeListener
import app.board.column.BoardColumnPresenter
import app.comment.CommentReactions
import com.zalvalin.projects.business.comment.list.listener.CommentsDataListener
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.people.TaskAssignees
import com.zalvalin.projects.business.entity.task.people.TaskFollowers
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogPage
import com.zalvalin.projects.business.people.selection.interactor.PeopleInteractor
import app.people.info.PersonInfoPresenter
import app.people.selection.PersonSelectionView
import project.details.ProjectFeatureListener
import app.reaction.ReactionSender
import com.zalvalin.projects.business.reaction.listener.ReactionsListener
import app.tasks.contract.TaskEditor
import com.zalvalin.projects.business.task.contract.update.TaskUpdateInteractor
import app.task.update.TaskUpdater
import app.task.list.extra.TaskExtras
import app.task.prefetch.TaskPrefetch
import app.tasklist.TaskListIdTarget
import data.access.event.EntityEvent
import com.zalvalin.projects.data.access.entity.event.GlobalEntityEvent
import app.events.AppEventType
import task.TaskRepository
import com.zalvalin.projects.data.access.task.event.TaskUpdatedEvent
import app.upload.events.UploadProgressListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.projects.uploader.business.FileUploader
import java.util.Date
import java.util.Locale
import timber.log.Timber

class TaskDetailsInteractorImpl(private val tasksRepo: TaskRepository,
                                private val updateInteractor: TaskUpdateInteractor,
                                private val assigneesInteractor: PeopleInteractor,
                                private val followersInteractor: PeopleInteractor,
                                private val createdByInteractor: PersonInfoPresenter,
                                private val taskListInteractor: TaskListIdTarget,
                                private val commentsInteractor: CommentReactions,
                                private val subtasksInteractor: TaskPrefetch,
                                private val boardColumnInteractor: BoardColumnPresenter,
                                private val timeLogsInteractor: TaskExtras,
                                private val projectInteractor: ProjectFeatureListener,
                                private val fileTransferManager: FileUploader,
                                eventManager: BroadcastDispatcher<AppEventType>) :
        EventAwareCache<Task, TaskEditor.Listener>(eventManager), TaskDetailsInteractor,
        TaskUpdater, ReactionSender {

    /**
     * Written by setTaskId and read from request, event and listener callbacks; volatile makes
     * those reads see the latest id. It is 0 until setTaskId is first called.
     */
    @Volatile private var taskId: Long = 0

    private val peopleDispatcher = TaskDataDispatcher()
    private val assigneesListener = AssigneesListener()
    private val followersListener = FollowersListener()
    private val creatorListener = CreatorListener()
    private val taskListListener = TaskListListener()
    private val subtasksListener: TaskDetailsInteractorImpl.SubtasksListener = SubtasksListener()
    private val boardColumnListener = BoardColumnListener()
    private val timeLogsListener = TimeLogsListener()
    private val projectListener = ProjectListener()
    private val uploadListener = UploadListener()
    private val commentsListener = CommentsListener()
    private val peopleListener = PeopleListener()
    private var attachmentListener: UploadProgressListener? = null

    /**
     * Connects each sub-interactor to the listener that fans its results out to registered
     * callbacks.
     */
    override fun onInitialized() {
        executeWithListener(updateInteractor, peopleDispatcher)
        executeWithListener(assigneesInteractor, assigneesListener)
        executeWithListener(followersInteractor, followersListener)
        executeWithListener(createdByInteractor, creatorListener)
        executeWithListener(taskListInteractor, taskListListener)
        executeWithListener(subtasksInteractor, subtasksListener)
        executeWithListener(boardColumnInteractor, boardColumnListener)
        executeWithListener(projectInteractor, projectListener)
        executeWithListener(timeLogsInteractor, timeLogsListener)
        executeWithListener(commentsInteractor, commentsListener)
    }

    override fun getProjectId(): Long {
        return projectId
    }

    /**
     * Both interactors get the new id immediately, so their next load uses it.
     */
    override fun setProjectId( projectId: Long) {
        this.projectId = projectId
        boardColumnInteractor.setProjectId(getProjectId())
        projectInteractor.setProjectId(getProjectId())
    }

    /**
     * Time log results stop being delivered after stop.
     */
    override fun onStop() {
        super.onStop()
        timeLogsInteractor.setListener(null)
    }

    /**
     * On failure, time log results go to peopleListener instead.
     */
    override fun onFailure() {
        super.onFailure()
        timeLogsInteractor.setListener(peopleListener)
    }

    /**
     * The id is stored first because callbacks triggered by the following calls compare against it
     * through isCurrentTask.
     */
    override fun setTaskId(taskId: Long) {
        this.taskId = taskId
        subtasksInteractor.prefetchTask(taskId)
        timeLogsInteractor.setTaskId(taskId)
        commentsInteractor.removeComment(taskId)
        // Comments use the same owner string for both arguments.
        commentsInteractor.setOwner(OWNER, OWNER)
    }

    /**
     * Stays -1 until setProjectId is called, normally from applyTask.
     */
    private var projectId: Long = -1

    override fun getEntityClass(): Class<*> {
        return Task::class.java
    }

    /**
     * Only the task, subtasks and comments load here. Project, task list, creator, people and
     * board column load later in applyTask, once the task itself arrives.
     */
    override fun load( forceRefresh: Boolean) {
        super.load(forceRefresh)
        reloadTask(forceRefresh)
        subtasksInteractor.load(forceRefresh)
        commentsInteractor.load(forceRefresh)
    }

    override fun pause() {
        super.pause()
        // Pausing always forces a fresh task request.
        reloadTask( true)
    }

    override fun setSubtaskListener( listener: TaskDetailsInteractor.SubtasksDataListener) {
        subtasksListener.add(listener)
    }

    override fun onEntityAddedById( taskId: Long) {
        super.onEntityAddedById(taskId)
        reloadTask( true)
    }

    override fun setColumnListener( listener: TaskDetailsInteractor.BoardColumnDataListener) {
        boardColumnListener.add(listener)
    }

    override fun setPersonListener( listener: TaskDetailsInteractor.PersonCallback) {
        creatorListener.add(listener)
    }

    override fun setTaskListListener( listener: TaskDetailsInteractor.TaskListCallback) {
        taskListListener.add(listener)
    }

    override fun setAssigneeListener( listener: TaskDetailsInteractor.AssigneeCallback) {
        assigneesListener.add(listener)
    }

    override fun setFollowersListener( listener: TaskDetailsInteractor.FollowersCallback) {
        followersListener.add(listener)
    }

    override fun setMoveListener( listener: TaskDetailsInteractor.TimeLogsDataListener) {
        timeLogsListener.add(listener)
    }

    override fun setTitle( taskId: Long, title: CharSequence) {
        updateInteractor.setTitle(taskId, title)
    }

    override fun setDescription( taskId: Long, description: CharSequence?) {
        updateInteractor.setDescription(taskId, description)
    }

    override fun setStartDueDates( taskId: Long,
                                   startDate: Date?,
                                   dueDate: Date?,
                                   changeProperty: String) {
        updateInteractor.setStartDueDates(taskId, startDate, dueDate,
                changeProperty)
    }

    override fun setCompleted( taskId: Long, completed: Boolean) {
        updateInteractor.setCompleted(taskId, completed)
    }

    override fun setAssignees( taskId: Long, assigneeIds: List<Long>) {
        updateInteractor.setAssignees(taskId, assigneeIds)
    }

    override fun setTags( taskId: Long, tagsIds: List<Long>): Boolean {
        return updateInteractor.setTags(taskId, tagsIds)
    }

    override fun setPriority( taskId: Long, priority: String) {
        updateInteractor.setPriority(taskId, priority)
    }

    override fun setBoardColumn( taskId: Long, boardColumnId: Long) {
        updateInteractor.setBoardColumn(taskId, boardColumnId)
    }

    override fun setPeopleToNotifyIds(taskId: Long, peopleToNotifyIds: List<Long>) {
        updateInteractor.setPeopleToNotifyIds(taskId, peopleToNotifyIds)
    }

    override fun setPeopleInPrivacyIds(taskId: Long, peopleInPrivacyIds: List<Long>) {
        updateInteractor.setPeopleInPrivacyIds(taskId, peopleInPrivacyIds)
    }

    override fun react( taskId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.react(taskId, ownerType, reactionType)
    }

    override fun unreact( taskId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.unreact(taskId, ownerType, reactionType)
    }

    override fun setReactionsListener( listener: ReactionsListener) {
        commentsInteractor.setReactionsListener(listener)
    }

    override fun isEnabled(): Boolean {
        return commentsInteractor.isEnabled()
    }

    private fun applyBoardColumn( data: Task) {
        val boardColumnId = data.state.boardColumnId
        boardColumnInteractor.selectBoardColumn(boardColumnId)
        // a valid column is loaded, otherwise the column listeners are told there is none
        if (BoardColumn.isValid(boardColumnId)) {
            boardColumnInteractor.load(false)
        } else {
            boardColumnListener.notifyBoardColumns( DataParams.none())
        }
    }

    /**
     * Reloads the current task.
     */
    private fun reloadTask( flag: Boolean) {
        // The key has the same format as the one loadTask builds, so a reload and a loadTask of
        // the same id share one request key. flag is passed on as the force-refresh flag.
        executeRequest(tasksRepo.getTask(taskId), taskKey(taskId), flag)
    }

    private fun onTaskUpdated( event: TaskUpdatedEvent) {
        // Completions of other tasks are ignored. Subtask listeners then receive the event's
        // taskId after the forced reload starts.
        if (!isCurrentTask(event.entityId)) {
            return
        }
        reloadTask( true)
        subtasksListener.notifier().dispatch { callback ->
            (callback as TaskDetailsInteractor.SubtasksDataListener).onTaskId(event.taskId)
        }
    }

    private fun isCurrentTask( id: Long): Boolean {
        return id == taskId
    }

    fun loadTask( taskId: Long, flag: Boolean) {
        val key = taskKey(taskId)
        // The DataParams carry the same flag, so an error is reported with the force-refresh state
        // of this request.
        addRequest(key, createRequest(taskId, flag, DataParams.create(flag), key))
    }

    private fun createRequest( taskId: Long, flag: Boolean, params: DataParams, key: String): RequestCore {
        val requestBuilder = tasksRepo.getTask(taskId)
        requestBuilder.setCacheStrategy(cacheStrategy(flag))
        requestBuilder.setTag(requestTag())
        requestBuilder.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<Task> {
            override fun onSuccess( task: Task) {
                // an open task was loaded: refresh the current task and its subtasks
                if (task.isCompleted) {
                    return
                }
                reloadTask( true)
                subtasksInteractor.load(false)
            }
        })
        // Errors are routed with this request's params and key, not those of the current task.
        requestBuilder.setErrorCallback { e -> onRequestError(e, params, key) }
        return requestBuilder.execute()
    }

    override fun onEntityLoaded( data: Task, dataParams: DataParams) {
        applyTask(data, dataParams)
    }

    /**
     * The project id is set before projectInteractor.load so that the project and board column
     * interactors load for this task's project. Every other id is also set before its load, and
     * the board column is applied last.
     */
    private fun applyTask( task: Task, params: DataParams) {
        val forceRefresh = params.isForceRefresh
        setProjectId(task.projectId)
        projectInteractor.load(forceRefresh)
        taskListInteractor.setTaskListId(task.hierarchy.taskListId)
        taskListInteractor.load(forceRefresh)
        createdByInteractor.setPersonId(task.state.createdById)
        createdByInteractor.load(forceRefresh)
        val assigneesIds = task.assigneesIds
        assigneesInteractor.setPeopleIds(assigneesIds)
        assigneesInteractor.load(forceRefresh)
        val followersIds = task.followersIds
        followersInteractor.setPeopleIds(followersIds)
        followersInteractor.load(forceRefresh)
        applyBoardColumn(task)
    }

    override fun setCommentsListener( listener: CommentsDataListener, selectionView: PersonSelectionView) {
        commentsListener.add(listener)
        commentsInteractor.setPeopleListener(selectionView)
    }

    override fun dispatchEvent(event: AppEventType, data: Parcelable?) {
        super.dispatchEvent(event, data)
        when (event) {
            // data must be a TaskUpdatedEvent here; a null or any other type makes the cast throw.
            AppEventType.TaskCompleted -> onTaskUpdated(data as TaskUpdatedEvent)
            else -> {}
        }
    }

    /**
     * Only TaskCompleted is subscribed, which is why dispatchEvent ignores every other type.
     */
    override fun getEventTypes(): List<AppEventType> {
        return listOf(AppEventType.TaskCompleted)
    }

    override fun shouldHandleEvent( event: EntityEvent<*>): Boolean {
        // A TaskUpdatedEvent is handled only for the current task; any other entity event is
        // handled only if it is a GlobalEntityEvent.
        return if (event is TaskUpdatedEvent) isCurrentTask(event.entityId) else event is GlobalEntityEvent
    }

    override fun updateCompletion(taskId: Long, completed: Boolean) {
        updateInteractor.setCompleted(taskId, completed)
    }

    override fun loadTasks(listener: DataListener<List<Long>?, Task>) {
        peopleDispatcher.addListener(listener)
    }

    /**
     * Becoming visible never triggers a refresh by itself.
     */
    override fun shouldRefreshOnVisible(): Boolean {
        return false
    }

    private inner class TaskDataDispatcher : LoadableData<List<Long>?, Task>() {
        override fun onDataLoaded(data: Task, params: DataParams) {
            // A loaded task with the current id reloads through reloadTask without forcing. Any
            // other id is loaded under its own key, and listeners are notified afterwards in
            // either case.
            if (data.id == taskId) {
                reloadTask( false)
            } else {
                loadTask(data.id, false)
            }
            super.onDataLoaded(data, params)
        }
    }

    private inner class AssigneesListener : ListDispatcher<TaskAssignees, List<PersonInfo>>(), PeopleInteractor.Listener {
        /**
         * Any tick forces a full reload of the current task.
         */
        override fun onTick(tick: Long) {
            reloadTask(true)
        }

        override fun applyData(listener: StatusCallback<TaskAssignees>, data: List<PersonInfo>, params: DataParams) {
            // Results are wrapped with the current task id, so callbacks see the id in effect when
            // the data arrives.
            listener.onData(TaskAssignees(taskId, data))
        }
    }

    private inner class FollowersListener : ListDispatcher<TaskFollowers, List<PersonInfo>>(), PeopleInteractor.Listener {
        override fun onTick(tick: Long) {
            // The tick value is used as a person id. Followers reload only when removing it
            // actually changed the set.
            if (followersInteractor.removePeople(setOf(tick))) {
                followersInteractor.load(false)
            }
        }

        override fun applyData( listener: StatusCallback<TaskFollowers>,
                                data: List<PersonInfo>,
                                params: DataParams) {
            listener.onData(TaskFollowers(taskId, data))
        }
    }

    private inner class TimeLogsListener : DataDispatcher<TimeLogPage>(), ChangeListener, ItemListener {
        override fun onTimeLogLoaded( data: TimeLog, params: DataParams) {
            // Time logs not linked to the current task are dropped without notifying.
            if (!data.isLinkedToTask(taskId)) {
                return
            }
            notifier().notify { callback ->
                (callback as TaskDetailsInteractor.TimeLogsDataListener).onTimeLogLoaded(data, params)
            }
        }
    }

    private inner class SubtasksListener : DataDispatcher<TaskPage>(), TaskPrefetch.PrefetchCallback {
        override fun onPrefetched( data: List<Task>, dataParams: DataParams) {
            runOnSubtasks { callback-> callback.showTasks(data) }
        }

        override fun applyData( listener: StatusCallback<TaskPage>, data: TaskPage, params: DataParams) {
            // A forced refresh tells the listener to reset before the new page is applied.
            if (params.isForceRefresh) {
                (listener as TaskDetailsInteractor.SubtasksDataListener).onRefresh()
            }
            super.applyData(listener, data, params)
        }
    }

    private inner class BoardColumnListener : DataDispatcher<BoardColumn>(), BoardColumnPresenter.ColumnListener {
        override fun setPosition(position: Long) {}
        /**
         * params is not used; every listener just receives onColumnSelected.
         */
        fun notifyBoardColumns( params: DataParams) {
            notifier().notify { callback ->
                (callback as TaskDetailsInteractor.BoardColumnDataListener).onColumnSelected()
            }
        }
    }

    private inner class CreatorListener : DataDispatcher<PersonInfo>(), DataCallback<PersonInfo> {
        override fun applyFlag( stateCallback: StatusCallback<PersonInfo>, status: Boolean, params: DataParams) {
            // A false status is reported and not forwarded, so callbacks never see a missing
            // creator.
            if (!status) {
                Timber.w(IllegalStateException(
                        String.format(Locale.US, "Task '%d' was loaded with no creator", taskId)))
                return
            }
            // Only a true status reaches this point.
            super.applyFlag(stateCallback, true, params)
        }
    }

    private inner class TaskListListener : DataDispatcher<TaskList>(), DataCallback<TaskList>

    private inner class ProjectListener : DataCallback<Project> {
        override fun onDataLoaded(data: Project, params: DataParams) {
            applyProject(data, params)
        }

        override fun onStatusChanged(status: Boolean, params: DataParams) {}

        // time logs are only loaded when the project allows viewing time
        fun applyProject( data: Project, params: DataParams) {
            // Without view-time permission, time logs are never loaded for the task.
            if (data.canViewTime()) {
                timeLogsInteractor.load(params.isForceRefresh)
            }
        }
    }

    private inner class CommentsListener : PagedDataDispatcher<Comment, CommentPage>(), ChangeListener, ItemListener, EntityDispatcher

    private inner class PeopleListener : DataDispatcher<List<Person>>(), PersonSelectionView

    /**
     * Every event goes to attachmentListener; while it is null, events are dropped.
     */
    private inner class UploadListener : UploadProgressListener {
        override fun onUploaded(uri: Uri) {
            val id = uri.toString()
            val fileId = uri.toString()
            // The URI string serves as the file id for linking the upload to the current task.
            val requestBuilder = tasksRepo.getUploadedFiles(taskId, fileId)
            requestBuilder.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<List<Long>> {
                override fun onSuccess( data: List<Long>) {
                    // The attachment listener hears of the upload only after the link request
                    // succeeds, and the task is then reloaded with force.
                    attachmentListener?.onUploaded(uri)
                    reloadTask( true)
                }
            })
            requestBuilder.setErrorCallback { e -> attachmentListener?.onError(e) }
            requestBuilder.fetch()
            val request = requestBuilder.execute()
            // The request is registered under the URI string, so each upload gets its own key.
            addRequest(id, request)
        }

        override fun onProgress(progress: Int) {
            attachmentListener?.onProgress(progress)
        }

        override fun onComplete() {
            attachmentListener?.onComplete()
        }

        override fun onError( error: Exception) {
            attachmentListener?.onError(error)
        }
    }

    /**
     * Upload progress and the result come back through uploadListener.
     */
    override fun handleUri( uri: Uri, notificationInfo: UploadNotificationInfo) {
        fileTransferManager.upload(uri, uploadListener, notificationInfo)
    }

    override fun setFilterListener(listener: TaskDetailsInteractor.Listener) {
        peopleListener.add(listener)
    }

    companion object {
        private const val OWNER = "task"
        private fun taskKey(taskId: Long): String {
            // Locale.US keeps the digits ASCII whatever the device locale is, so keys stay stable.
            // For example, taskKey(42) is "task-42".
            return String.format(Locale.US, "task-%d", taskId)
        }
    }
}
