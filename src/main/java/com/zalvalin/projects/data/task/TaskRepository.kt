/*
 * Manages tasks keyed by Long id on top of DataListRepository. Each public method builds a
 * DataRequest2.CacheRequestBuilder from a context name, an optional query action that reads local
 * stores, a source action that calls a delegate, and an optional store action that writes into the
 * secondary caches, then returns it through requestBuilder for the caller to configure and run.
 * Mutations mostly go through buildRequest and updateDelegate. Some of them then reload the
 * changed task with NO_CACHE and dispatch events through eventManager. Stored items, saved lists,
 * prefetches and My Day or global task loads all feed tasksSecondaryCache and publish completion,
 * archive, deletion or update events.
 */
package com.zalvalin.projects.data.task

import app.cache.Resource
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.DiskStoreAction
import com.zalvalin.data.repository.request.QueryAction
import com.zalvalin.data.repository.request.ResultHandler
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.projects.business.entity.task.GlobalTask
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.QuickAddTasksData
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import app.cache.context.EntityEventDispatcher
import app.cache.source.DataListRepository
import app.request.util.toRequest as handleApiErrors
import draft.marker.DraftMarkerInstance
import data.access.event.EntityDeletedEvent
import app.events.AppEventType
import app.search4.SearchQuery
import app.tags.params.TagRepository
import task.FlattenedTaskParams
import task.GlobalTaskParams
import task.TaskParams
import task.TaskRepository as TaskRepositoryApi
import g.f.h.b.a.h0.events.TaskUpdatedEvent
import g.f.h.b.a.h0.events.TasksUpdatedEvent
import g.f.h.b.a.h0.payloads.CreatePersonalTaskPayload
import g.f.h.b.a.h0.payloads.CreateTaskPayload
import g.f.h.b.a.h0.payloads.QuickAddTasksPayload
import app.people.dao.PersonCacheStore
import app.people.dao.availablePeopleKey
import com.zalvalin.projects.data.task.api.request.TaskRequestPayload
import app.task.cache.SecondaryCache
import app.task.cache.event.CreatedTaskData
import app.taskcache.TaskUpdater
import app.telnofen.GlobalTaskCacheDelegate
import app.telnofen.TelnoFenRemoteSource
import tasks.myday.data.MyDayTaskDataSource
import tasks.myday.data.MyDayTaskRepository
import app.tasklist.cache.TaskListCache
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.data.request2.TagMutationApi
import app.data.request2.TagUsageCounter
import app.data.request2.TaskCache
import app.data.request2.TasksFetcher
import app.data.request2.TasksRepository
import app.time2.Iso8601Dates.formatBasicDate
import io.reactivex.Single
import java.util.Date
import timber.log.Timber

/**
 * The superclass receives the request processor, null as its second argument, tasksSecondaryCache
 * and the event dispatcher. The same tasksSecondaryCache instance is also written directly by the
 * list, My Day, global and flattened paths below, so both see one store.
 */
class TaskRepository(requestProcessor: DataRequestProcessor,
                     private val tasksSecondaryCache: SecondaryCache,
                     private val taskListsSecondaryCache: TaskListCache,
                     private val repoDelegate: TaskCache,
                     private val updateDelegate: TasksRepository,
                     private val myDayRepoHelper: MyDayTaskDataSource,
                     private val myDayPaginationHelper: MyDayTaskRepository,
                     private val myDaySettingsRepo: SearchQuery,
                     private val telnoFenRepoHelper: GlobalTaskCacheDelegate,
                     private val telnoFenApiDelegate: TelnoFenRemoteSource,
                     private val flattenedTasksRepoHelper: TasksFetcher,
                     private val tagsRepo: TagRepository,
                     private val deleteRepoDelegate: TaskUpdater,
                     private val peopleSecondaryCache: PersonCacheStore,
                     override val eventManager: EntityEventDispatcher)
    : DataListRepository<Long, Task, TaskPage, TaskParams>(requestProcessor, null, tasksSecondaryCache, eventManager), TaskRepositoryApi, TagMutationApi, TagUsageCounter {

    /**
     * Supplies repoDelegate as the delegate holder for the superclass's generic operations; the
     * same object is also called directly to load personal tasks.
     */
    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, TaskParams, Task, TaskPage, *, *> = repoDelegate

    /**
     * Always returns true, which tells the superclass that this repository keeps
     * tasksSecondaryCache alongside its primary store.
     */
    override fun hasSecondaryCache() = true

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * The unchecked cast means any non-Task payload throws a ClassCastException, and key is
     * ignored. The when branches are tested in order, so a task that is both completed and deleted
     * emits only TaskCompleted, and a task with none of the three flags emits nothing.
     */
    override fun onItemStored(key: String?, data: Any?) {
        val task = data as Task
        when {
            task.isCompleted -> publishTaskCompleted(task)
            // The deletion event carries the id, the Task class and lastModifiedAt, so listeners
            // can match it to the right entity type and version.
            task.isDeleted -> eventManager.dispatch(AppEventType.EntityDeleted, EntityDeletedEvent(task.id, Task::class.java, task.lastModifiedAt))
            task.isArchived -> publishTaskArchived(task)
        }
    }

    /**
     * The superclass handles its own storage first; the same list is then cached again under the
     * request params so that param-based lookups in tasksSecondaryCache find it.
     */
    override fun onListItemsSaved(requestParams: TaskParams, data: Resource<List<Task>>) {
        super.onListItemsSaved(requestParams, data)
        tasksSecondaryCache.cacheTasksForParams(requestParams, data.get())
    }

    override fun onPrefetchComplete(prefetchParams: TaskParams, data: Resource<List<Task>>) {
        super.onPrefetchComplete(prefetchParams, data)
        val loaded = data.get()
        // An empty prefetch returns before any event, so listeners get no TasksPrefetched signal
        // for an empty page.
        if (loaded.isEmpty()) return

        // The list-level TasksPrefetched event is dispatched before the per-task events from
        // publishTaskList.
        publishTasksPrefetched(prefetchParams.taskListId, prefetchParams.parentTaskId)
        publishTaskList(loaded)
    }

    /**
     * Each one-line mutation wraps a single updateDelegate call in buildRequest, and its context
     * name embeds the arguments; for example, completeTask(42) is named setTaskComplete(42).
     */
    override fun completeTask(taskId: Long): DataRequest.DataRequestBuilder<List<Long>> = buildRequest("setTaskComplete($taskId)") { updateDelegate.completeTask(taskId) }
    override fun updateTaskDates(taskId: Long, startDate: String, dueDate: String): DataRequest.DataRequestBuilder<List<Long>> = buildRequest("setTaskStartDueDate($taskId, $startDate $dueDate)") { updateDelegate.updateDates(taskId, startDate, dueDate) }
    override fun updateTaskDescription(taskId: Long, newDescription: String?): DataRequest.DataRequestBuilder<List<Long>> = buildRequest("setTaskDescription($taskId, $newDescription)") { updateDelegate.updateDescription(taskId, newDescription) }
    override fun reopenTask(taskId: Long): DataRequest.DataRequestBuilder<List<Long>> = buildRequest("setTaskIncomplete($taskId)") { updateDelegate.uncompleteTask(taskId) }
    override fun updateTaskTitle(taskId: Long, title: String): DataRequest.DataRequestBuilder<List<Long>> = buildRequest("setTaskTitle($taskId, $title)") { updateDelegate.updateTitle(taskId, title) }
    /**
     * Deletion uses the request prebuilt by deleteRepoDelegate with DraftMarkerInstance.INSTANCE
     * rather than buildRequest, so the withCacheModeCheck step set there is not applied here.
     */
    override fun deleteTask(taskId: Long): DataRequest.DataRequestBuilder<Long> = requestBuilder(deleteRepoDelegate.buildDeleteRequest(taskId, DraftMarkerInstance.INSTANCE))

    /**
     * The context key is per id, so task 7 maps to query_item:personal_task:7. The query action
     * reads dataStore by id, the source action loads through repoDelegate, and the store action
     * writes the fetched item back under the same id. loadTaskOrNull runs this request with
     * NO_CACHE.
     */
    override fun getPersonalTask(taskId: Long): DataRequest.DataRequestBuilder<Task> {
        val query = DataRequest2.CacheRequestBuilder<Task>()
        query.setContextName("getPersonalTask()")
        query.setContextProvider(ContextNameProvider { "query_item:personal_task:$taskId" })
        // The cast to a non-null Task throws if read yields null or another type.
        query.setQueryAction(QueryAction { dataStore.read(taskId) as Task })
        query.setSourceAction(SourceFetchAction { repoDelegate.getPersonalTask(taskId) })
        query.setStoreIoAction(DiskStoreAction { _, item -> dataStore.write(taskId, item.get()) })
        return requestBuilder(query)
    }

    /**
     * Uses the superclass's generic item query; prefetchTask and asyncUpdateAffectedTasks reuse it
     * to reload single tasks.
     */
    override fun getTaskById(taskId: Long): DataRequest.DataRequestBuilder<Task> = getQueryItem(taskId)
    override fun getTaskDetails(params: TaskParams): DataRequest.DataRequestBuilder<TaskPage> {
        return getQueryItemsRequest(params)
    }

    /**
     * Goes through the superclass's fetchWithPrefetch rather than a plain list query.
     */
    override fun getTasksByFilter(params: TaskParams): DataRequest.DataRequestBuilder<List<Task>> {
        return fetchWithPrefetch(params)
    }

    /**
     * The source action is wrapped by handleApiErrors (an alias for toRequest) before
     * buildRequest, and the request yields the new task id.
     */
    override fun createTask(payload: CreateTaskPayload): DataRequest.DataRequestBuilder<Long> {
        return buildRequest("createTask()", handleApiErrors(SourceFetchAction { createTaskWithTags(payload) }))
    }

    /**
     * The steps run in a fixed order: resolve tag ids to labels, create the task with those
     * labels, start background refreshes of the other affected tasks, take the new id, then reload
     * it and fire the created event. blockingGet holds the calling thread until the whole chain
     * finishes and rethrows any error from a step.
     */
    private fun createTaskWithTags(payload: CreateTaskPayload): Long {
        return Single.fromCallable { tagsRepo.getTagLabels(payload.tagIds) }
                .flatMap { tagNames -> Single.fromCallable { updateDelegate.createTask(payload, tagNames) } }
                .map(::asyncUpdateAffectedTasks)
                .map(CreatedTaskData::taskId)
                .map { taskId -> saveTaskAndNotify(taskId, payload) }
                .blockingGet()
    }

    // Refreshes the other tasks touched by the creation in the background.
    private fun asyncUpdateAffectedTasks(data: CreatedTaskData): CreatedTaskData {
        // The new task is excluded because saveTaskAndNotify reloads it itself; only the other ids
        // returned by the creation are refreshed here.
        data.affectedTasksIds.filter { it != data.taskId }.forEach {
            val request = getTaskById(it)
            request.useDefaultContext()
            // NO_CACHE forces each affected task to reload from the source, and execute keeps
            // the creation call from waiting on these refreshes.
            request.setStrategy(DataStrategy.NO_CACHE)
            request.execute()
        }
        return data
    }

    /**
     * The reload runs before the notification, and prefetchTask swallows its own failures, so the
     * created event still fires even if the reload fails.
     */
    private fun saveTaskAndNotify(taskId: Long, taskRequest: CreateTaskPayload): Long {
        prefetchTask(taskId)
        notifyTaskModified(taskId, taskRequest)
        return taskId
    }

    /**
     * Creation and the local follow-up run inside one source action, wrapped by handleApiErrors
     * like createTask.
     */
    override fun createPersonalTask(payload: CreatePersonalTaskPayload): DataRequest.DataRequestBuilder<Long> {
        return buildRequest("createPersonalTask()", handleApiErrors(SourceFetchAction { createPersonalTaskAndLocal(payload) }))
    }

    override fun updatePersonalTask(taskId: Long, payload: CreatePersonalTaskPayload): DataRequest.DataRequestBuilder<Long> {
        // updatePersonalTaskAndLocal returns Unit, so the lambda yields the taskId it was given as
        // the request result; the context name embeds the payload name rather than the id.
        return buildRequest("updatePersonalTask(${payload.name})", handleApiErrors(SourceFetchAction { updatePersonalTaskAndLocal(taskId, payload); taskId }))
    }

    override fun updateTaskTags(taskId: Long, tagIds: List<Long>): DataRequest.DataRequestBuilder<List<Long>> {
        // The lambda passes through SAM conversion into the SourceFetchAction that buildRequest
        // expects.
        return buildRequest("setTaskTags($taskId, $tagIds)") { setTaskTagsAndLocal(taskId, tagIds) }
    }

    /**
     * The context name comes from describeParam(params) through the provider. The query action
     * reads local data with a null second argument, the source action fetches and then combines
     * with params, and the store action writes into two caches through cacheFlattenedTasks.
     */
    override fun getFlattenedTasks(params: FlattenedTaskParams): DataRequest.DataRequestBuilder<TaskPage> {
        val query = DataRequest2.CacheRequestBuilder<TaskPage>()
        query.setContextName("getFlattenedTasks()")
        query.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = flattenedTasksRepoHelper.describeParam(params)
        })
        query.setQueryAction(QueryAction { flattenedTasksRepoHelper.queryFrom(params, null) })
        query.setSourceAction(SourceFetchAction {
            val fetchedJson = flattenedTasksRepoHelper.sourceFor(params)
            flattenedTasksRepoHelper.combine(fetchedJson, params)
        })
        query.setStoreIoAction(DiskStoreAction { _, data -> cacheFlattenedTasks(data.get(), params) })
        return requestBuilder(query)
    }

    /**
     * Unlike getFlattenedTasks, this request has no query or store action, so search results come
     * only from the source and are not cached by this request.
     */
    override fun filterFlattenedTasks(params: FlattenedTaskParams): DataRequest.DataRequestBuilder<TaskPage> {
        val request = DataRequest2.CacheRequestBuilder<TaskPage>()
        request.setContextName("filterFlattenedTasks()")
        request.withCacheModeCheck()
        request.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = flattenedTasksRepoHelper.describeParam(params)
        })
        request.setSourceAction(SourceFetchAction {
            val searchJson = flattenedTasksRepoHelper.searchTasks(params)
            flattenedTasksRepoHelper.combine(searchJson, params)
        })
        return requestBuilder(request)
    }

    /**
     * Both assignee and follower removals act only on tasksSecondaryCache, and the Int the cache
     * returns becomes the request result.
     */
    override fun removeAssigneeFromTasks(userId: Long): DataRequest.DataRequestBuilder<Int> = buildRequest("removeAssigneeFromTasks($userId)") { tasksSecondaryCache.removeTaskAssignee(userId) }
    override fun removeFollowerFromTasks(userId: Long): DataRequest.DataRequestBuilder<Int> = buildRequest("removeFollowerFromTasks($userId)") { tasksSecondaryCache.removeTaskFollower(userId) }

    /**
     * No withCacheModeCheck is applied here, unlike buildRequest, and NO_CACHE is set on the
     * returned builder, so the cache-clearing source action is what runs.
     */
    override fun clearTasksOrderingForUser(userId: Long, projectId: Long): DataRequest.DataRequestBuilder<Boolean> {
        val request = DataRequest2.CacheRequestBuilder<Boolean>()
        request.setContextName("clearTasksOrderingForUser()")
        request.setSourceAction(SourceFetchAction { tasksSecondaryCache.clearOrderingForUser(userId, projectId) })
        val builder = requestBuilder(request)
        builder.setStrategy(DataStrategy.NO_CACHE)
        return builder
    }

    override fun removeBoardColumnFromTasks(boardColumnId: Long): DataRequest.DataRequestBuilder<Int> =
            buildRequest("removeBoardColumnFromTasks($boardColumnId)") { tasksSecondaryCache.removeTaskBoardColumn(boardColumnId) }

    /**
     * Same shape as clearTasksOrderingForUser, but the ordering is cleared for the whole project
     * rather than for one user.
     */
    override fun clearTasksOrderingForProject(projectId: Long): DataRequest.DataRequestBuilder<Boolean> {
        val request = DataRequest2.CacheRequestBuilder<Boolean>()
        request.setContextName("clearTasksOrderingForProject()")
        request.setSourceAction(SourceFetchAction { tasksSecondaryCache.clearOrderingForProject(projectId) })
        val builder = requestBuilder(request)
        builder.setStrategy(DataStrategy.NO_CACHE)
        return builder
    }

    /**
     * Errors are wrapped by handleApiErrors, but no local reload or event follows here; the
     * QuickAddTasksData from updateDelegate is returned as is.
     */
    override fun quickAddTasks(payload: QuickAddTasksPayload): DataRequest.DataRequestBuilder<QuickAddTasksData> =
            buildRequest("quickAddTasks", handleApiErrors(SourceFetchAction { updateDelegate.quickAddTasks(payload) }))

    override fun updateTaskAssignees(taskId: Long, assigneeIds: List<Long>): DataRequest.DataRequestBuilder<List<Long>> =
            buildRequest("setTaskAssignees($taskId, $assigneeIds)") { updateDelegate.updateAssignees(taskId, assigneeIds) }

    override fun updateTaskPriority(taskId: Long, priority: String): DataRequest.DataRequestBuilder<List<Long>> =
            buildRequest("setTaskPriority($taskId, $priority)") { updateDelegate.updatePriority(taskId, priority) }

    /**
     * The context name carries only fileRef, not the task id.
     */
    override fun addFileToTask(taskId: Long, fileRef: String): DataRequest.DataRequestBuilder<List<Long>> =
            buildRequest("addFileToTask($fileRef)") { addFileAndLocal(taskId, fileRef) }

    override fun moveTask(taskId: Long, destinationColumnId: Long): DataRequest.DataRequestBuilder<List<Long>> =
            buildRequest("setTaskBoardColumn($taskId, $destinationColumnId)") { updateDelegate.moveTaskToColumn(taskId, destinationColumnId) }

    /**
     * The task is reloaded after the attachment; a failed reload is only logged by prefetchTask,
     * so the attach result is still returned.
     */
    private fun addFileAndLocal(taskId: Long, fileRef: String): List<Long> {
        val fileUrls = updateDelegate.attachFile(taskId, fileRef)
        prefetchTask(taskId)
        return fileUrls
    }

    /**
     * Every request built here has a context name, withCacheModeCheck and a source action, but no
     * query or store action, so its result comes only from that source action.
     */
    private fun <T> buildRequest(name: String, action: SourceFetchAction<T>): DataRequest.DataRequestBuilder<T> {
        val request = DataRequest2.CacheRequestBuilder<T>()
        request.setContextName(name)
        request.withCacheModeCheck()
        request.setSourceAction(action)
        return requestBuilder(request)
    }

    /**
     * The remote update comes first, then a NO_CACHE reload. If the reload fails, loadTaskOrNull
     * returns null and no update event is dispatched.
     */
    private fun updatePersonalTaskAndLocal(taskId: Long, taskRequest: CreatePersonalTaskPayload) {
        updateDelegate.updatePersonalTask(taskId, taskRequest)
        val updatedTask = loadTaskOrNull(taskId)
        updatedTask?.let { dispatchTaskUpdate(it) }
    }

    /**
     * The branches are tested in order. Deleted tasks emit nothing; archived tasks emit
     * TaskArchived even when personal; other personal tasks emit EntityUpdated; all remaining
     * tasks go to the superclass's fireEntityUpdated with their class and lastModifiedAt.
     */
    private fun dispatchTaskUpdate(task: Task) {
        when {
            task.isDeleted -> {}
            task.isArchived -> publishTaskArchived(task)
            task.isPersonal() -> publishEntityUpdated(task)
            else -> fireEntityUpdated(task, task.javaClass, task.lastModifiedAt)
        }
    }

    private fun publishEntityUpdated(task: Task) {
        publishTaskEvent(AppEventType.EntityUpdated, task)
    }

    private fun publishTaskArchived(task: Task) {
        publishTaskEvent(AppEventType.TaskArchived, task)
    }

    /**
     * Unlike buildEntityPayload, this payload takes the list and parent ids from task.hierarchy,
     * passes them through the TaskRequestPayload sanitisers, and includes lastModifiedAt.
     */
    private fun publishTaskCompleted(task: Task) {
        eventManager.dispatch(AppEventType.TaskCompleted,
                TaskUpdatedEvent(task.id,
                        task.projectId,
                        TaskRequestPayload.sanitiseTasklistId(task.hierarchy.taskListId),
                        TaskRequestPayload.sanitiseParentTaskId(task.hierarchy.parentTaskId),
                        task.isPersonal(),
                        task.lastModifiedAt))
    }

    private fun publishTaskEvent(eventType: AppEventType, task: Task) {
        eventManager.dispatch(eventType, buildEntityPayload(task))
    }

    private fun publishTasksPrefetched(taskListId: Long, parentTaskId: Long) {
        eventManager.dispatch(AppEventType.TasksPrefetched,
                TasksUpdatedEvent(taskListId, parentTaskId))
    }

    /**
     * This builds the event from task.taskListId and task.parentTaskId as they are, with no
     * sanitising and no timestamp.
     */
    private fun buildEntityPayload(task: Task): TaskUpdatedEvent {
        return TaskUpdatedEvent(task.id, task.projectId, task.taskListId, task.parentTaskId, task.isPersonal())
    }

    private fun setTaskTagsAndLocal(taskId: Long, tagIds: List<Long>): List<Long> {
        // An empty id list clears the tags without a tag lookup.
        if (tagIds.isEmpty()) {
            return updateDelegate.updateTags(taskId, emptyList())
        }
        // Tag ids are resolved through a blocking fetch and only their names are sent. A lookup
        // failure propagates out of the request, and the tags are not updated.
        val tagsRequest = tagsRepo.getTagsByIds(tagIds)
        tagsRequest.useDefaultContext()
        val tags = tagsRequest.fetch().get()
        return updateDelegate.updateTags(taskId, tags.map { it.name })
    }

    /**
     * The key is cast to Number before toLong, so both Int and Long keys work; any other key type
     * throws.
     */
    override fun onBeforeRemove(key: Any?) {
        evictTaskCaches((key as Number).toLong())
    }

    /**
     * The context key is a fixed string whatever the params are, so every My Day prefetch shares
     * one context name. NO_CACHE is set on the builder, and results are stored through
     * onMyDayPrefetched.
     */
    override fun prefetchMyDayTasks(params: GlobalTaskParams): DataRequest.DataRequestBuilder<List<MyDayTask>> {
        val request = DataRequest2.CacheRequestBuilder<List<MyDayTask>>()
        request.setContextName("prefetchMyDayTasks()")
        request.withCacheModeCheck()
        request.setSourceAction(SourceFetchAction { myDayPaginationHelper.load(params) })
        request.setContextProvider(ContextNameProvider { "tasks.json:myday:prefetch" })
        request.setStoreIoAction(DiskStoreAction { _, dataItem -> onMyDayPrefetched(dataItem) })
        val builder = requestBuilder(request)
        builder.setStrategy(DataStrategy.NO_CACHE)
        return builder
    }

    /**
     * An empty list is still stored, which also records today's date in myDaySettingsRepo; only a
     * non-empty list dispatches MyDayTasksPrefetched, and that event has a null payload.
     */
    private fun onMyDayPrefetched(dataItem: Resource<List<MyDayTask>>) {
        storeMyDayTasks(dataItem.get())

        if (dataItem.get().isNotEmpty()) {
            eventManager.dispatch(AppEventType.MyDayTasksPrefetched, null)
        }
    }

    /**
     * Reads locally through myDayRepoHelper, fetches and combines with params from the source, and
     * stores through storeMyDayTasks, the same path the prefetch uses.
     */
    override fun getMyDayTasks(params: GlobalTaskParams): DataRequest.DataRequestBuilder<List<MyDayTask>> {
        val query = DataRequest2.CacheRequestBuilder<List<MyDayTask>>()
        query.setContextName("getMyDayTasks()")
        query.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = myDayRepoHelper.describeParam(params)
        })
        query.setQueryAction(QueryAction { myDayRepoHelper.queryFrom(params, null) })
        query.setSourceAction(SourceFetchAction { myDayRepoHelper.combine(myDayRepoHelper.sourceFor(params), params) })
        query.setStoreIoAction(DiskStoreAction { _, dataItem -> storeMyDayTasks(dataItem.get()) })
        return requestBuilder(query)
    }

    /**
     * Each save is wrapped in runCatching, so one failing item does not stop the rest, and
     * failures are dropped without logging.
     */
    private fun upsertMyDayTasks(tasks: List<MyDayTask>) {
        tasks.forEach {
            runCatching { saveItemToStores(it.id, it) }
        }
    }

    /**
     * The context name, query and load all go through myDayRepoHelper by id. The fetched item is
     * saved through upsertMyDayTasks as a one-element list, and the result handler passes it on to
     * onItemStored.
     */
    override fun getMyDayTask(taskId: Long): DataRequest.DataRequestBuilder<MyDayTask> {
        val query = DataRequest2.CacheRequestBuilder<MyDayTask>()
        query.setContextName("getMyDayTask()")
        query.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = myDayRepoHelper.keyName(taskId)
        })
        query.setQueryAction(QueryAction { myDayRepoHelper.buildQuery(taskId, null) })
        query.setSourceAction(SourceFetchAction { myDayRepoHelper.load(taskId) })
        query.setStoreIoAction(DiskStoreAction { _, dataItem -> upsertMyDayTasks(listOf(dataItem.get())) })
        query.setResultHandler(ResultHandler { onItemStored(it.requestKey, it.get() as Task) })
        return requestBuilder(query)
    }

    /**
     * After the entries are cached, today's date, formatted with formatBasicDate from the current
     * time, is stored with setQuery on myDaySettingsRepo.
     */
    private fun storeMyDayTasks(entries: List<MyDayTask>) {
        val taskDate = formatBasicDate(Date())

        tasksSecondaryCache.cacheMyDayTasks(entries)
        myDaySettingsRepo.setQuery(taskDate)
    }

    /**
     * Single global task lookup. The key, the local query and the load all go through
     * telnoFenRepoHelper, and the result is stored with storeGlobalTask.
     */
    override fun getGlobalTask(taskId: Long): DataRequest.DataRequestBuilder<GlobalTask> {
        val request = DataRequest2.CacheRequestBuilder<GlobalTask>()
        request.setContextName("getGlobalTask()")
        request.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = telnoFenRepoHelper.keyName(taskId)
        })
        request.setQueryAction(QueryAction { telnoFenRepoHelper.buildQuery(taskId, null) })
        request.setSourceAction(SourceFetchAction { telnoFenRepoHelper.load(taskId) })
        request.setStoreIoAction(DiskStoreAction { _, dataItem -> tasksSecondaryCache.storeGlobalTask(dataItem.get()) })
        return requestBuilder(request)
    }

    /**
     * The source action calls telnoFenApiDelegate directly rather than the repo helper. NO_CACHE
     * is set, and the store step passes force=false and notify=true, so every prefetched task
     * produces an update event.
     */
    override fun prefetchTelnoFen(params: GlobalTaskParams): DataRequest.DataRequestBuilder<List<GlobalTask>> {
        val request = DataRequest2.CacheRequestBuilder<List<GlobalTask>>()
        request.setContextName("prefetchTelnoFen()")
        request.withCacheModeCheck()
        request.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = telnoFenRepoHelper.prefetchKey(params)
        })
        request.setSourceAction(SourceFetchAction { telnoFenApiDelegate.load(params) })
        request.setStoreIoAction(DiskStoreAction { _, dataItem -> cacheGlobalTaskList(dataItem.get(), params, false, true) })
        val builder = requestBuilder(request)
        builder.setStrategy(DataStrategy.NO_CACHE)
        return builder
    }

    /**
     * The context name is getTelnoFen(). The store step caches only page.list() with force=true
     * and notify=false, so page loads dispatch no per-task events.
     */
    override fun getTaskPage(params: GlobalTaskParams): DataRequest.DataRequestBuilder<GlobalTaskPage> {
        val request = DataRequest2.CacheRequestBuilder<GlobalTaskPage>()
        request.setContextName("getTelnoFen()")
        request.setContextProvider(object : ContextNameProvider {
            override fun getContextName() = telnoFenRepoHelper.describeParam(params)
        })
        request.setQueryAction(QueryAction { telnoFenRepoHelper.queryFrom(params, null) })
        request.setSourceAction(SourceFetchAction { telnoFenRepoHelper.combine(telnoFenRepoHelper.sourceFor(params), params) })
        request.setStoreIoAction(DiskStoreAction { _, dataItem -> cacheGlobalTaskList(dataItem.get().list(), params, true, false) })
        return requestBuilder(request)
    }

    /**
     * There are two callers: prefetchTelnoFen passes force=false and notify=true, and getTaskPage
     * passes force=true and notify=false. Caching always happens before any events are published.
     */
    private fun cacheGlobalTaskList(items: List<GlobalTask>, params: GlobalTaskParams, force: Boolean, notify: Boolean) {
        tasksSecondaryCache.cacheTelnoFen(items, params, force)

        if (notify) {
            publishGlobalTaskUpdates(items)
        }
    }

    /**
     * Each GlobalTask is unwrapped to its inner Task, so the events follow the same rules as any
     * other task update.
     */
    private fun publishGlobalTaskUpdates(items: List<GlobalTask>) {
        items.map(GlobalTask::task).let { tasks -> publishTaskList(tasks) }
    }

    /**
     * dispatchTaskUpdate runs once per task, so each task gets at most one event according to its
     * flags.
     */
    private fun publishTaskList(tasks: List<Task>) = tasks.forEach(::dispatchTaskUpdate)

    /**
     * The new task is reloaded with NO_CACHE and then announced with -1 for the project, list and
     * parent ids and personal=true; a failed reload is only logged and the id is still returned.
     */
    private fun createPersonalTaskAndLocal(taskRequest: CreatePersonalTaskPayload): Long {
        val taskId: Long = updateDelegate.createPersonalTask(taskRequest)
        loadTaskOrNull(taskId)
        notifyTaskChanged(taskId, -1, -1, -1, true)
        return taskId
    }

    /**
     * Runs from onBeforeRemove, so the person cache entries for the task and its comments are
     * dropped before the task itself leaves the store.
     */
    private fun evictTaskCaches(taskId: Long) {
        val taskKey = availablePeopleKey("task", taskId)
        val commentsKey = availablePeopleKey("comment", taskId)

        // Keys are built with availablePeopleKey from the "task" and "comment" prefixes for this
        // task id.
        peopleSecondaryCache.removeForKey(taskKey)
        peopleSecondaryCache.removeForKey(commentsKey)
    }

    /**
     * The list and parent ids from the payload are passed through the TaskRequestPayload
     * sanitisers before the event is built, the same as in publishTaskCompleted.
     */
    private fun notifyTaskModified(taskId: Long, taskRequest: CreateTaskPayload) {
        val tasklistId = TaskRequestPayload.sanitiseTasklistId(taskRequest.tasklistId)
        val parentId = TaskRequestPayload.sanitiseParentTaskId(taskRequest.parentTaskId)
        notifyTaskChanged(taskId, taskRequest.projectId, tasklistId, parentId)
    }

    /**
     * Public so that callers can announce a task creation; personal defaults to false, and the
     * event goes out through the superclass's fireEntityCreated.
     */
    fun notifyTaskChanged(taskId: Long, projectId: Long, taskListId: Long, parentTaskId: Long, personal: Boolean = false) {
        fireEntityCreated(TaskUpdatedEvent(taskId, projectId, taskListId, parentTaskId, personal))
    }

    /**
     * The whole page goes into tasksSecondaryCache under the filter, and its task list info also
     * goes into taskListsSecondaryCache.
     */
    private fun cacheFlattenedTasks(taskMap: TaskPage, filter: FlattenedTaskParams) {
        tasksSecondaryCache.cacheFlattenedTask(taskMap, filter)

        taskListsSecondaryCache.storeTaskListInfos(taskMap)
    }

    /**
     * This forces a source load through getPersonalTask. Any exception is logged at info level and
     * turned into null, so callers must handle a missing task.
     */
    private fun loadTaskOrNull(taskId: Long): Task? {
        return try {
            val request = getPersonalTask(taskId)
            request.useDefaultContext()
            request.setStrategy(DataStrategy.NO_CACHE)
            request.fetch().get() as Task
        } catch (e: Exception) {
            Timber.i(e)
            null
        }
    }

    /**
     * Same reload pattern through getTaskById, but the result is discarded and failures are only
     * logged, so callers keep going when the refresh fails.
     */
    private fun prefetchTask(taskId: Long) {
        try {
            val request = getTaskById(taskId)
            request.useDefaultContext()
            request.setStrategy(DataStrategy.NO_CACHE)
            request.fetch().get()
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

}
