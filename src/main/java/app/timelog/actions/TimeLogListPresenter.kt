/*
 * Loads time logs page by page for a project, task and user filter, and then loads the people who
 * wrote them. Each loaded page goes to onItemsLoaded, which collects the valid, distinct user ids
 * and hands them to the people interactor. That interactor is attached to the shared callbacks in
 * onInitialized, and those callbacks relay people to the view set by applyEditor. Added or edited
 * logs are fetched one at a time, update events are filtered by acceptsEvent, and pausing
 * prefetches the first page.
 */
package app.timelog.actions

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.StatusCallback
import app.pagination.PaginatedInteractor
import app.people.PeopleListView
import app.people.selection.PersonSelectionList
import app.people.selection.PersonSelectionView
import app.timelog.event.TimeLogUpdatedEvent
import app.timelog.query.TimeLogParams
import app.timelog.query.TimeLogRepository
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.TimeLogPage
import app.paging.listener.DataListener
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import java.util.Locale
open class TimeLogListPresenter(
    private val timeLogsRepo: TimeLogRepository,
    private val peopleByIdInteractor: PeopleListView,
    eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<TimeLogPage, TimeLog, DataListener<TimeLogPage>>(eventManager), TimeLogActions {
    /**
     * Fixed page size, returned by getSize2 and sent with every page request.
     */
    private val pageSize = 50
    /**
     * -1 means no project has been chosen yet; setProjectId assigns it and setTaskId assigns taskId.
     */
    private var projectId: Long = -1
    private var taskId: Long = -1
    /**
     * No setter here assigns userId, so it stays -1 unless a subclass overrides getUserId. With
     * -1, isOwnTimeLog accepts every log.
     */
    private var userId: Long = -1
    /**
     * Shared link between the people interactor and the view given to applyEditor. People data and
     * the empty-list shortcut both reach the view through it.
     */
    private val callbacks = PersonSelectionList()

    /**
     * Reads the filters through the open getters, so page requests use any overridden ids.
     */
    private fun buildParams(pageIndex: Int): TimeLogParams {
        return TimeLogParams(pageIndex, getSize2(), getProjectId(), getTaskId(), getUserId())
    }

    /**
     * Drops invalid user ids and keeps one of each duplicate. For example, logs by users 5, 8 and
     * 5 give [5, 8] when both are valid ids.
     */
    private fun extractUserIds(list: List<TimeLog>): List<Long> {
        return list.toList().asSequence()
            .filter { Person.isValidId((it as TimeLog).userId) }
            .map { (it as TimeLog).userId }
            .distinct().toList()
    }

    private fun isOwnTimeLog(event: TimeLogUpdatedEvent): Boolean {
        // without a valid user filter every log matches
        return (!Person.isValidId(getUserId())
                || getUserId() == event.userId)
    }

    /**
     * With no user ids, the view gets an empty people list at once and no people request is made.
     * Otherwise the ids go to the people interactor, along with the page's forceRefresh flag
     * through setEnabled.
     */
    private fun handleItems(list: List<TimeLog>, params: DataParams) {
        val extractUserIds = extractUserIds(list)
        if (extractUserIds.isEmpty()) {
            notifyListeners(listOf())
            return
        }
        peopleByIdInteractor.setSelectedIds(extractUserIds)
        peopleByIdInteractor.setEnabled(params.forceRefresh)
    }

    private fun loadTimeLog(timeLogId: Long, forceRefresh: Boolean) {
        // Locale.US keeps the digits in the key ASCII whatever the device locale, so each log id
        // maps to one stable key.
        val format = String.format(Locale.US, "callback_key_time_log_%d", timeLogId)
        // Only listeners that are the cache holder's DataListener of TimeLog receive the single
        // log.
        requestSingleEntity(timeLogsRepo.getTimeLog(timeLogId),
            getListeners().filterIsInstance<app.cache.holder.DataListener<TimeLog>>(), format, forceRefresh)
    }

    private fun notifyListeners(list: List<Person>) {
        callbacks.onData(list, DataParams.FACTORY.defaultParams())
    }

    open fun getTaskId(): Long {
        return taskId
    }

    /**
     * Links the people interactor to the shared callbacks, so people loaded for a page reach the
     * view.
     */
    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(peopleByIdInteractor, callbacks)
    }

    override fun onEntityAddedById(entityId: Long) {
        super.onEntityAddedById(entityId)
        loadTimeLog(entityId, false)
    }

    /**
     * Calls the superclass handler first and then reloads the single log.
     */
    override fun onEntityUpdatedById(id: Long) {
        super.onEntityUpdatedById(id)
        // An edited log is fetched on its own, as an added one is.
        loadTimeLog(id, false)
    }

    override fun getEntityClass(): Class<*> {
        return TimeLog::class.java
    }

    override fun getSize2(): Int {
        return pageSize
    }

    /**
     * After pausing, page 1 is prefetched under a fixed key with the current filters.
     */
    override fun pause() {
        super.pause()
        val request = timeLogsRepo.listTimeLogs(buildParams(1))
        executeRequestSimple(request, "callback_key_prefetch_time_logs")
    }

    /**
     * Only stores the id. Nothing reloads until the next page is fetched.
     */
    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
    }

    override fun applyEditor(source: PersonSelectionView?) {
        // source must also implement StatusCallback. The List<Person> type argument is not checked
        // at runtime. The presenter passes null when it releases its view.
        callbacks.setHolder(source as StatusCallback<List<Person>>?)
    }

    /**
     * Each index gets its own key, so page 3 uses callback_key_time_logs_page_3. The data comes
     * from the summary call with the current filters.
     */
    override fun fetchPage(pageIndex: Int, dataParams: DataParams) {
        val formatPageKey = formatPageKey(pageIndex)
        val buildParams = buildParams(pageIndex)
        requestPage(
            timeLogsRepo.getTimeLogSummary(buildParams), pageIndex, formatPageKey, dataParams
        )
    }

    override fun setTaskId(taskId: Long) {
        this.taskId = taskId
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    /**
     * An update must match project, task and the user filter; without a task filter (a project's
     * list) a log of any task matches. Every delete event is accepted whatever its ids.
     */
    override fun acceptsEvent(event: EntityEvent<*>): Boolean {
        // For example, with project 4 set and neither a valid task nor a valid user id, an update
        // for project 4, task 9 by user 2 is accepted. The same update for project 5 is rejected.
        return if (event is TimeLogUpdatedEvent) {
            if (getProjectId() == event.projectId
                && (!Task.isValidId(getTaskId()) || getTaskId() == event.taskId)
                && isOwnTimeLog(event)
            ) {
                true
            } else {
                false
            }
        } else {
            event is EntityDeletedEvent<*>
        }
    }

    override fun onItemsLoaded(items: List<TimeLog>, params: DataParams) {
        handleItems(items, params)
    }

    open fun getProjectId(): Long {
        return projectId
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    open fun getUserId(): Long {
        return userId
    }

    private companion object PageKeys {
        fun formatPageKey(pageIndex: Int) =
            "callback_key_time_logs_page_${pageIndex}"
    }
}
