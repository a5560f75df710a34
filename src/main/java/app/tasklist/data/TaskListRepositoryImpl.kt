/*
 * Exposes task list operations as DataRequest builders on top of DataListRepository. Writes go
 * through repoDelegate, then refreshSingleEntity re-reads the list by id, and creation also fires
 * a TaskListUpdatedEvent built from the refreshed entity. Reads of single lists, project lists and
 * detail pages reuse the base query helpers, while info lookups read straight from TaskListCache.
 * Eviction here touches only the people secondary cache entry for a list.
 */
package app.tasklist.data

import app.cache.context.EntityEventDispatcher
import app.cache.source.DataListRepository
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.people.dao.PersonCacheStore
import app.people.dao.availablePeopleKey
import app.request.util.toRequest
import app.tasklist.cache.TaskListCache
import app.tasklist.query.TaskListParams
import app.tasklist.query.TaskListRepository
import app.tasklist.event.TaskListUpdatedEvent
import app.itemdetails.CreateTaskListPayload
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import com.zalvalin.projects.business.entity.tasklist.TaskListPage

class TaskListRepositoryImpl(
    requestProcessor: DataRequestProcessor,
    private val taskListsCache: TaskListCache,
    private val repoDelegate: TaskListPreferenceStore,
    private val peopleSecondaryCache: PersonCacheStore,
    override val eventManager: EntityEventDispatcher
) : DataListRepository<Long, TaskList, TaskListPage, TaskListParams>(
    requestProcessor, null, taskListsCache, eventManager
), TaskListRepository {

    override fun createTaskList(payload: CreateTaskListPayload): DataRequest.DataRequestBuilder<Long> {
        val request = requestBuilder(
            DataRequest2.CacheRequestBuilder<Long>()
                .setContextName("createTaskList()")
                .withCacheModeCheck()
                .setSourceAction(toRequest {
                    saveTaskList(payload)
                })
        )

        return request
    }

    override fun updateTaskList(taskListId: Long, payload: CreateTaskListPayload): DataRequest.DataRequestBuilder<Long> =
        requestBuilder(
            DataRequest2.CacheRequestBuilder<Long>()
                .setContextName("updateTaskList($taskListId)")
                .withCacheModeCheck()
                .setSourceAction(toRequest {
                    // The update is sent before the refresh, so the refresh reads the changed
                    // list, and the request's result is the same id that was passed in.
                    repoDelegate.updateTaskList(taskListId, payload)
                    refreshSingleEntity(taskListId)
                    taskListId
                })
        )

    override fun getTaskList(taskListId: Long): DataRequest.DataRequestBuilder<TaskList> {
        return getQueryItem(taskListId)
    }

    override fun getTaskLists(projectId: Long): DataRequest.DataRequestBuilder<List<TaskList>> {
        val params = TaskListParams.forProject(projectId)
        // Params are built from the project id alone, and fetchWithPrefetch yields a plain list
        // rather than a TaskListPage.
        return fetchWithPrefetch(params)
    }

    override fun getTaskListDetails(params: TaskListParams): DataRequest.DataRequestBuilder<TaskListPage> {
        return getQueryItemsRequest(params)
    }

    /**
     * repoDelegate serves both as the write delegate used above and as the holder the base class
     * asks for.
     */
    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, TaskListParams, TaskList, TaskListPage, *, *> =
        repoDelegate

    override fun hasSecondaryCache(): Boolean = true

    /**
     * Removes only the people secondary cache entry keyed by "tasklist" and this id, leaving
     * cached task list rows untouched.
     */
    fun evict(id: Long) {
        evictCacheEntry(id)
    }

    override fun createEntityUpdatedEvent(
        entity: TaskList,
        entityClass: Class<out TaskList>,
        source: String?
    ): TaskListUpdatedEvent {
        return TaskListUpdatedEvent(entity.id, entity.projectId, source)
    }

    /**
     * Creation reuses TaskListUpdatedEvent, built from the same id, project id and source as
     * updates, but sends it through fireEntityCreated.
     */
    override fun fireEntityCreatedEvent(entity: TaskList, entityClass: Class<out TaskList>, source: String?) {
        fireEntityCreated(TaskListUpdatedEvent(entity.id, entity.projectId, source))
    }

    /**
     * Order matters here: the id must exist before refreshSingleEntity can load the list, and the
     * event is built from the refreshed entity so that it carries its project id.
     */
    private fun saveTaskList(payload: CreateTaskListPayload): Long {
        val taskListId = repoDelegate.createTaskList(payload)

        val savedEntity = refreshSingleEntity(taskListId)
        fireEntityCreatedEvent(savedEntity, TaskList::class.java)
        return taskListId
    }

    private fun evictCacheEntry(taskListId: Long) {
        val storeKey = availablePeopleKey("tasklist", taskListId)
        peopleSecondaryCache.removeForKey(storeKey)
    }

    /**
     * The context name depends only on the collection's hashCode, and for a List the order counts.
     * listOf(1L, 2L) hashes to 31*(31*1+1)+2 = 994, giving "tasklists:info:994", while listOf(2L,
     * 1L) gives 1024.
     */
    private class InfoKey(private val taskListIds: Collection<Long>) : ContextNameProvider {
        override fun getContextName(): String {
            return "tasklists:info:" + taskListIds.hashCode()
        }
    }

    /**
     * The source action reads infos from the local TaskListCache, not the API, and the strategy is
     * set on the wrapped request after requestBuilder returns it.
     */
    override fun getTaskListInfos(taskListIds: Collection<Long>): DataRequest.DataRequestBuilder<List<TaskListInfo>> {
        val builder = DataRequest2.CacheRequestBuilder<List<TaskListInfo>>()
        builder.setContextName("getTaskListsInfo()")
        builder.withCacheModeCheck()
        builder.setSourceAction(object : SourceFetchAction<List<TaskListInfo>> {
            override fun fetch(): List<TaskListInfo> {
                return taskListsCache.getTaskListInfos(taskListIds)
            }
        })
        builder.setContextProvider(InfoKey(taskListIds))

        val request = requestBuilder(builder)
        request.setStrategy(DataStrategy.NO_CACHE)
        return request
    }
}
