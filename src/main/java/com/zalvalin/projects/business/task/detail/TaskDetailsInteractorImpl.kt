/*
 * Drives a task details screen: it keeps one current task id and project id, loads that task from
 * the task repository, and spreads the loaded task over a set of sub-loaders for project, task
 * list, creator, assignees, followers, board column, subtasks, time logs and comments.
 * onInitialized attaches each sub-loader to an inner listener, and the screen's setXxxListener
 * methods plug its callbacks into those listeners as holders. When a task arrives in
 * onDataReceived, applyTask gives each sub-loader its ids and enables it with the same
 * force-refresh flag. Edits go straight to the update loader and reactions to the comments loader.
 * Task completion, comment creation and upload success all end in reloadTask.
 */
package com.zalvalin.projects.business.task.detail

import android.net.Uri
import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import app.interactor.params.DataParams
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.release.Releasable
import app.core.events.EventAwareCache
import app.cache.draft.SendResult
import app.cache.draft.listener.DraftItemListener
import app.cache.holder.DataDispatcher
import app.cache.holder.EntityDispatcher
import app.cache.holder.HolderBase
import app.board.column.BoardColumnPresenter
import app.comment.CommentReactions
import app.comment.observer.CommentObserver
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
import app.people.info.PersonInfoListPresenter
import app.people.info.PersonInfoPresenter
import app.people.selection.PersonSelectionView
import project.details.ProjectFeatureListener
import app.reaction.data.ReactionsDataSource
import app.tasks.contract.TaskEditor
import app.task.detail.TaskListView
import app.task.update.TaskRemoverLoader
import app.task.list.extra.TaskExtras
import app.task.prefetch.TaskPrefetch
import app.tasklist.TaskListIdTarget
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import data.access.event.ProjectEntityEvent
import app.comments.event.CommentCreatedEvent
import app.events.AppEventType
import task.TaskRepository
import g.f.h.b.a.h0.events.TaskUpdatedEvent
import app.upload.events.UploadProgressListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.projects.uploader.business.FileUploader
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * The loaded Task arrives through the EventAwareCache base in onDataReceived. Assignees and
 * followers each take their own PersonInfoListPresenter, because applyTask sets selected ids on
 * both, and a shared instance would let the follower ids overwrite the assignee ids.
 */
class TaskDetailsInteractorImpl(private val tasksRepo: TaskRepository,
                                private val updateInteractor: TaskRemoverLoader,
                                private val assigneesInteractor: PersonInfoListPresenter,
                                private val followersInteractor: PersonInfoListPresenter,
                                private val createdByInteractor: PersonInfoPresenter,
                                private val taskListInteractor: TaskListIdTarget,
                                private val commentsInteractor: CommentReactions,
                                private val subtasksInteractor: TaskPrefetch,
                                private val boardColumnInteractor: BoardColumnPresenter,
                                private val timeLogsInteractor: TaskExtras,
                                private val projectInteractor: ProjectFeatureListener,
                                private val fileTransferManager: FileUploader,
                                eventManager: BroadcastDispatcher<AppEventType>) :
        EventAwareCache<Task, TaskEditor.TaskEditorListener>(eventManager), TaskListView {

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
     * The update loader reports through peopleDispatcher, so tasks it produces come back in
     * TaskDataDispatcher.onData. The time log editor is not set here but in
     * addManagedDataListeners.
     */
    override fun onInitialized() {
        attachInteractor(updateInteractor, peopleDispatcher)
        attachInteractor(assigneesInteractor, assigneesListener)
        attachInteractor(followersInteractor, followersListener)
        attachInteractor(createdByInteractor, creatorListener)
        attachInteractor(taskListInteractor, taskListListener)
        attachInteractor(subtasksInteractor, subtasksListener)
        attachInteractor(boardColumnInteractor, boardColumnListener)
        attachInteractor(projectInteractor, projectListener)
        attachInteractor(timeLogsInteractor, timeLogsListener)
        attachInteractor(commentsInteractor, commentsListener)
    }

    /**
     * Returns -1 until onProjectChanged has run, normally from applyTask.
     */
    override fun getProjectId(): Long {
        return projectId
    }

    /**
     * The field is stored first, so the two getProjectId calls below hand the new id to the board
     * column and project loaders.
     */
    override fun onProjectChanged( projectId: Long) {
        this.projectId = projectId
        boardColumnInteractor.setProjectId(getProjectId())
        projectInteractor.onProjectChanged(getProjectId())
    }

    /**
     * Clears the time log editor after the base class stops, reversing what
     * addManagedDataListeners set.
     */
    override fun stop() {
        super.stop()
        timeLogsInteractor.applyEditor(null)
    }

    /**
     * While the managed listeners are attached, time log results go to peopleListener.
     */
    override fun addManagedDataListeners() {
        super.addManagedDataListeners()
        timeLogsInteractor.applyEditor(peopleListener)
    }

    /**
     * Sets the current task id and hands it to the subtask prefetch, time logs and comments.
     * Comments get the owner type "task" for both owner arguments. The task itself is not loaded
     * here; setEnabled3, pause or onEntityAddedById does that through reloadTask.
     */
    override fun deleteTask(taskId: Long) {
        this.taskId = taskId
        subtasksInteractor.prefetchTask(taskId)
        timeLogsInteractor.setTaskId(taskId)
        commentsInteractor.setParentId(taskId)
        commentsInteractor.setOwner(OWNER, OWNER)
    }

    /**
     * -1 means no project yet; it is replaced by the project id of each loaded task.
     */
    private var projectId: Long = -1

    override fun getEntityClass(): Class<*> {
        return Task::class.java
    }

    /**
     * Reloads the task and enables subtasks and comments, all with the same flag. The other
     * sub-loaders are enabled later, by applyTask, once the task has been received.
     */
    override fun setEnabled3( forceRefresh: Boolean) {
        super.setEnabled3(forceRefresh)
        reloadTask(forceRefresh)
        subtasksInteractor.setEnabled(forceRefresh)
        commentsInteractor.setEnabled(forceRefresh)
    }

    /**
     * Every pause forces a reload of the current task.
     */
    override fun pause() {
        super.pause()
        reloadTask( true)
    }

    /**
     * Subtask callbacks must be TaskListView.TaskCallback, because onTaskUpdated and
     * SubtasksListener.applyData cast the holder to that type.
     */
    override fun setDetailsListener( listener: TaskListView.TaskCallback?) {
        subtasksListener.setHolder(listener)
    }

    /**
     * The passed id only goes to the base class; reloadTask always loads the field taskId, which
     * is the current task.
     */
    override fun onEntityAddedById( taskId: Long) {
        super.onEntityAddedById(taskId)
        reloadTask( true)
    }

    override fun setColumnListener( listener: TaskListView.ColumnCallback?) {
        boardColumnListener.setHolder(listener)
    }

    override fun setPersonListener( listener: TaskListView.PersonCallback?) {
        creatorListener.setHolder(listener)
    }

    override fun setTaskListListener( listener: TaskListView.TaskListCallback?) {
        taskListListener.setHolder(listener)
    }

    /**
     * Assignee lists reach this callback. Followers go to the callback from setSortListener, and
     * time logs to the one from setMoveListener.
     */
    override fun setFilterListener( listener: TaskListView.TaskItemCallback?) {
        assigneesListener.setHolder(listener)
    }

    override fun setSortListener( listener: TaskListView.TaskDetailCallback?) {
        followersListener.setHolder(listener)
    }

    override fun setMoveListener( listener: TaskListView.TimeLogCallback?) {
        timeLogsListener.setHolder(listener)
    }

    /**
     * This setter and the ones below pass the edit straight to the update loader and change no
     * local state. Anything that loader then reports comes back through TaskDataDispatcher.
     */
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

    /**
     * The Boolean is the update loader's own result, returned unchanged.
     */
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

    /**
     * Hands the reactions data source to the comments loader; nothing is kept here.
     */
    override fun handleEvent( listener: ReactionsDataSource?) {
        commentsInteractor.setReactions(listener)
    }

    /**
     * Reports the comments loader's state, not a flag of this object.
     */
    override fun isEnabled(): Boolean {
        return commentsInteractor.isEnabled()
    }

    /**
     * Called last from applyTask. The column id is passed to the loader before the check, so the
     * loader holds it even when the id is not valid.
     */
    private fun applyBoardColumn( data: Task) {
        val boardColumnId = data.state.boardColumnId
        boardColumnInteractor.setBoardColumnId(boardColumnId)
        // a valid column is loaded, otherwise the column listeners are told there is none
        if (BoardColumn.isValidId(boardColumnId)) {
            boardColumnInteractor.setEnabled(false)
        } else {
            boardColumnListener.notifyBoardColumns( DataParams.defaultParams())
        }
    }

    /**
     * Reloads the current task.
     */
    private fun reloadTask( forceRefresh: Boolean) {
        // The key has the same format as the one loadTask builds, so a reload and a loadTask of
        // the same id share one request key. forceRefresh is passed on as the force-refresh flag.
        executeRequestWithFlag(tasksRepo.getTaskById(taskId), taskKey(taskId), forceRefresh)
    }

    /**
     * Events for other tasks are ignored. For example, with taskId 7, an event for 7 forces a
     * reload and then calls onTaskId(7) on the subtasks holder if one is set; an event for 8 does
     * nothing.
     */
    private fun onTaskUpdated( event: TaskUpdatedEvent) {
        if (!isCurrentTask(event.entityId)) {
            return
        }
        reloadTask( true)
        subtasksListener.pending.ifPresent { callback ->
            (callback as TaskListView.TaskCallback).onTaskId(event.entityId)
        }
    }

    /**
     * Compares against the id last set by deleteTask.
     */
    private fun isCurrentTask( id: Long): Boolean {
        return id == taskId
    }

    /**
     * Loads any task, not only the current one, under the key taskKey builds, e.g. "task-42" for
     * id 42. The request is kept under that key through storeCallback, and the params made from
     * forceRefresh are the ones the error path reports.
     */
    fun loadTask( taskId: Long, forceRefresh: Boolean) {
        val key = taskKey(taskId)
        storeCallback(key, createRequest(taskId, forceRefresh, DataParams.create(forceRefresh), key))
    }

    /**
     * The cache strategy comes from selectPolicy(forceRefresh) and the context key from
     * requestKeyForTag(). On success the current task is reloaded, not the one just fetched,
     * because reloadTask reads the field taskId. Completed tasks cause no reload.
     */
    private fun createRequest( taskId: Long, forceRefresh: Boolean, params: DataParams, key: String): Releasable {
        val requestBuilder = tasksRepo.getTaskById(taskId)
        requestBuilder.setStrategy(selectPolicy(forceRefresh))
        requestBuilder.setContextKey(requestKeyForTag())
        requestBuilder.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<Task> {
            override fun onSuccess( task: Task) {
                // an open task was loaded: refresh the current task and its subtasks
                if (task.isCompleted) {
                    return
                }
                reloadTask( true)
                subtasksInteractor.setEnabled(false)
            }
        })
        // onRequestError receives the same key the request is stored under in loadTask, together
        // with the params built there.
        requestBuilder.setErrorCallback { e -> onRequestError(e, params, key) }
        return requestBuilder.execute()
    }

    /**
     * The base cache delivers the loaded task here with the params of the request that produced
     * it.
     */
    override fun onDataReceived( data: Task, dataParams: DataParams) {
        applyTask(data, dataParams)
    }

    /**
     * onProjectChanged runs first, so the board column and project loaders know the project before
     * they load. Each loader gets its id before setEnabled. Time logs are enabled later, by
     * ProjectListener, only when the project allows viewing time.
     */
    private fun applyTask( task: Task, params: DataParams) {
        val forceRefresh = params.forceRefresh
        onProjectChanged(task.projectId)
        projectInteractor.setEnabled(forceRefresh)
        taskListInteractor.setTaskListId(task.hierarchy.taskListId)
        taskListInteractor.setEnabled(forceRefresh)
        createdByInteractor.selectPersonInfo(task.state.createdById)
        createdByInteractor.setEnabled(forceRefresh)
        val assigneesIds = task.assigneesIds
        assigneesInteractor.setSelectedIds(assigneesIds)
        assigneesInteractor.setEnabled(forceRefresh)
        val followersIds = task.followersIds
        followersInteractor.setSelectedIds(followersIds)
        followersInteractor.setEnabled(forceRefresh)
        applyBoardColumn(task)
    }

    /**
     * Comment results go to the given observer, and the selection view becomes the comments
     * loader's filter.
     */
    override fun navigateTo( listener: CommentObserver?, selectionView: PersonSelectionView?) {
        commentsListener.setHolder(listener)
        commentsInteractor.setFilter(selectionView)
    }

    /**
     * The base class handles the event first. Only TaskCompleted is handled here, and its payload
     * must be a TaskUpdatedEvent, because the cast throws ClassCastException for any other
     * Parcelable.
     */
    override fun dispatchEvent(event: AppEventType, data: Parcelable?) {
        super.dispatchEvent(event, data)
        when (event) {
            AppEventType.TaskCompleted -> onTaskUpdated(data as TaskUpdatedEvent)
            else -> {}
        }
    }

    /**
     * TaskCompleted is the only extra type, matching the single case dispatchEvent handles.
     */
    override fun getExtraEventTypes(): List<AppEventType> {
        return listOf(AppEventType.TaskCompleted)
    }

    /**
     * A comment created on this task changes its comment count, so the task is reloaded.
     */
    override fun onEntityCreated(model: ProjectEntityEvent<*>) {
        super.onEntityCreated(model)
        // The parent check uses the current taskId and the owner type "task", the same pair
        // deleteTask gave the comments loader.
        if (model is CommentCreatedEvent && model.matchesParent(taskId, OWNER)) reloadTask(true)
    }

    override fun acceptsEvent( event: EntityEvent<*>): Boolean {
        // A TaskUpdatedEvent is handled only for the current task; any other entity event is
        // handled only if it is global (a deletion, which names no project).
        return if (event is TaskUpdatedEvent) isCurrentTask(event.entityId) else event is EntityDeletedEvent<*>
    }

    /**
     * Same effect as setCompleted.
     */
    override fun updateCompletion(taskId: Long, completed: Boolean) {
        updateInteractor.setCompleted(taskId, completed)
    }

    /**
     * The screen hands null when it lets go of its views; the updater keeps the listeners it has.
     */
    override fun loadTasks(listener: DraftItemListener<List<Long>, Task>?) {
        listener?.let { updateInteractor.addListener(it) }
    }

    /**
     * Becoming visible does not refresh; reloads come from setEnabled3, pause and the event
     * handlers.
     */
    override fun shouldRefreshOnVisible(): Boolean {
        return false
    }

    /**
     * Listener attached to the update loader. Only onData acts; the error, draft and delay
     * callbacks are empty on purpose.
     */
    private inner class TaskDataDispatcher : DraftItemListener<List<Long>, Task> {
        override fun onData(data: Task, params: DataParams) {
            // A loaded task with the current id reloads through reloadTask without forcing. Any
            // other id is loaded under its own key; the updater notifies the listeners of
            // loadTasks itself.
            if (data.id == taskId) {
                reloadTask( false)
            } else {
                loadTask(data.id, false)
            }
        }

        override fun showErrorWithParams(show: Boolean, params: DataParams) {}

        override fun updateDraft(id: List<Long>, requestDelay: Long) {}

        override fun startDelayed(result: SendResult, postDelay: Long, onComplete: () -> Unit) {}
    }

    /**
     * Wraps the loaded people in TaskAssignees with the current task id before handing them to the
     * holder. Every tick forces a reload of the task, whatever its value.
     */
    private inner class AssigneesListener : HolderBase<List<PersonInfo>, TaskAssignees>(), PersonInfoListPresenter.PersonInfoListListener {
        override fun onTick(tick: Long) {
            reloadTask(true)
        }

        /**
         * Example: three PersonInfo entries while taskId is 7 become TaskAssignees(7, those
         * three).
         */
        override fun applyData(listener: StatusCallback<TaskAssignees>, data: List<PersonInfo>, params: DataParams) {
            listener.onSecondaryData(TaskAssignees(taskId, data))
        }
    }

    /**
     * Wraps followers the same way in TaskFollowers. A tick only stops the followers loader when
     * the ticked id is one of its ids.
     */
    private inner class FollowersListener : HolderBase<List<PersonInfo>, TaskFollowers>(), PersonInfoListPresenter.PersonInfoListListener {
        override fun onTick(tick: Long) {
            // Example: with follower ids {5, 12}, tick 12 calls setEnabled(false), and tick 9
            // changes nothing.
            if (followersInteractor.hasAllIds(setOf(tick))) {
                followersInteractor.setEnabled(false)
            }
        }

        override fun applyData( listener: StatusCallback<TaskFollowers>,
                                data: List<PersonInfo>,
                                params: DataParams) {
            listener.onSecondaryData(TaskFollowers(taskId, data))
        }
    }

    /**
     * Forwards a single time log to the holder, which must be a DataListener of TimeLog, only when
     * the log is linked to the current task.
     */
    private inner class TimeLogsListener : DataDispatcher<TimeLogPage>() {
        fun onTimeLogLoaded( data: TimeLog, params: DataParams) {
            if (!data.isLinkedToTask(taskId)) {
                return
            }
            pending.ifPresent { callback ->
                (callback as app.cache.holder.DataListener<TimeLog>).onEntity(data, params)
            }
        }
    }

    /**
     * Prefetched subtasks are shown on every registered listener. Pages go through applyData,
     * where a forced refresh first tells the holder it is refreshing.
     */
    private inner class SubtasksListener : DataDispatcher<TaskPage>(), TaskPrefetch.PrefetchCallback {
        override fun onPrefetched( data: List<Task>, dataParams: DataParams) {
            notifyListeners { callback-> callback.showTasks(data) }
        }

        override fun applyData( listener: StatusCallback<TaskPage>, data: TaskPage, params: DataParams) {
            // The cast needs the holder set by setDetailsListener; onRefresh runs before the base
            // class delivers the page.
            if (params.forceRefresh) {
                (listener as TaskListView.TaskCallback).onRefresh()
            }
            super.applyData(listener, data, params)
        }
    }

    /**
     * notifyBoardColumns ignores its params and only calls onColumnSelected on the holder, if one
     * is set; applyBoardColumn uses it when the task's column id is not valid.
     */
    private inner class BoardColumnListener : DataDispatcher<BoardColumn>(), BoardColumnPresenter.BoardColumnListener {
        override fun setPosition(position: Long) {}
        fun notifyBoardColumns( params: DataParams) {
            pending.ifPresent { callback ->
                (callback as TaskListView.ColumnCallback).onColumnSelected()
            }
        }
    }

    /**
     * A false status is not forwarded. It is logged as a warning naming the task, e.g. "Task '7'
     * was loaded with no creator". A true status goes to the base class.
     */
    private inner class CreatorListener : DataDispatcher<PersonInfo>(), DataCallback<PersonInfo> {
        override fun applyFlag( stateCallback: StatusCallback<PersonInfo>, status: Boolean, params: DataParams) {
            if (!status) {
                Timber.w(IllegalStateException(
                        String.format(Locale.US, "Task '%d' was loaded with no creator", taskId)))
                return
            }
            super.applyFlag(stateCallback, true, params)
        }
    }

    /**
     * All behaviour comes from the DataDispatcher base; setTaskListListener supplies its holder.
     */
    private inner class TaskListListener : DataDispatcher<TaskList>(), DataCallback<TaskList>

    /**
     * Project load errors are ignored; only loaded projects matter, and only for deciding whether
     * time logs load.
     */
    private inner class ProjectListener : DataCallback<Project> {
        override fun onData(data: Project, params: DataParams) {
            applyProject(data, params)
        }

        override fun showErrorWithParams(status: Boolean, params: DataParams) {}

        // time logs are only loaded when the project allows viewing time
        fun applyProject( data: Project, params: DataParams) {
            if (data.canViewTime()) {
                timeLogsInteractor.setEnabled(params.forceRefresh)
            }
        }
    }

    private inner class CommentsListener : EntityDispatcher<Comment, CommentPage>()

    /**
     * Set as the time log editor while the managed listeners are attached; its holder comes from
     * setAssigneeListener.
     */
    private inner class PeopleListener : DataDispatcher<List<Person>>(), PersonSelectionView

    /**
     * Relays progress, completion and errors to attachmentListener when it is set. A successful
     * upload is followed by adding the file to the current task.
     */
    private inner class UploadListener : UploadProgressListener {
        override fun onSuccess(uri: Uri) {
            val id = uri.toString()
            val fileId = uri.toString()
            // The uri's string form is the file id sent to addFileToTask for the current task.
            val requestBuilder = tasksRepo.addFileToTask(taskId, fileId)
            requestBuilder.setSimpleSuccessCallback(object : DataRequest.SuccessCallback<List<Long>> {
                override fun onSuccess( data: List<Long>) {
                    attachmentListener?.onSuccess(uri)
                    // The attachment listener hears of success only after the file has been added
                    // to the task; then the task is fetched again.
                    reloadTask( true)
                }
            })
            requestBuilder.setErrorCallback { e -> attachmentListener?.onError(e) }
            val request = requestBuilder.execute()
            // Each upload request is kept under its own uri string, so concurrent uploads do not
            // share a key.
            storeCallback(id, request)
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
     * Starts the upload with uploadListener, whose onSuccess then adds the file to the task.
     */
    override fun handleUri( uri: Uri, notificationInfo: UploadNotificationInfo) {
        fileTransferManager.upload(uri, uploadListener, notificationInfo)
    }

    /**
     * People results from the time log editor reach this callback through peopleListener.
     */
    override fun setAssigneeListener(listener: TaskListView.AssigneeCallback?) {
        peopleListener.setHolder(listener)
    }

    /**
     * The task list of the loaded task comes from the task list source.
     */
    override fun setTaskListId(taskListId: Long) {
        taskListInteractor.setTaskListId(taskListId)
    }

    /**
     * OWNER is the owner type given to comments and matched against created-comment events.
     * taskKey formats with Locale.US, so the digits in "task-42" are the same whatever the device
     * locale.
     */
    companion object {
        private const val OWNER = "task"
        private fun taskKey(taskId: Long): String {
            return String.format(Locale.US, "task-%d", taskId)
        }
    }
}
