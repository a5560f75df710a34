/*
 * Loads pages of flattened task rows for the current project, narrowed by a text filter term,
 * through the text-filter base class. createParams combines the project id, page index, a fixed
 * page size of 100 and the filter term, and createRequest passes those params to the repository's
 * filterFlattenedTasks. buildCallbacksKey names each page request by term and index. Both fetch
 * policies skip the cache. Queries carry -1 as the project until onProjectChanged supplies a real
 * id.
 */
package app.task.board

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.paging.listener.DataListener
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import task.FlattenedTaskParams
import task.TaskRepository

/**
 * Loads paged flattened task rows filtered by text.
 */
class FlattenedTasksDataSource(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val tasksRepository: TaskRepository,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<TaskPage, Task, FlattenedTaskParams, DataListener<TaskPage>>(
    eventManager,
    networkStateNotifier
), BoardPresenter {

    /**
     * Its own instance is passed as both arguments of loadWithOrder once initialization runs.
     */
    private val prefetchCache = FlattenedTasksPrefetchCache(eventManager)

    /**
     * Stays -1 until onProjectChanged runs; createParams reads it through getProjectId.
     */
    private var projectId = -1L

    val size: Int = 100

    override fun getSize2(): Int = size

    override fun getPrimaryPolicy(): DataStrategy = DataStrategy.NO_CACHE

    override fun getSecondaryPolicy(): DataStrategy = DataStrategy.NO_CACHE

    override fun onInitialized() {
        // The base initialization runs before the ordered load starts.
        super.onInitialized()
        loadWithOrder(prefetchCache, prefetchCache)
    }

    /** Stores the project id that feeds flattened task queries. */
    override fun onProjectChanged(value: Long) {
        projectId = value
    }

    override fun createParams(index: Int): FlattenedTaskParams {
        // A null filter term stays null here instead of becoming the text "null".
        return FlattenedTaskParams(getProjectId(), index, size, getFilterTerm()?.toString())
    }

    override fun createRequest(
        params: FlattenedTaskParams,
        strategy: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<TaskPage> {
        return tasksRepository.filterFlattenedTasks(params)
    }

    override fun buildCallbacksKey(index: Int): String {
        // For example, term "bug" and index 2 give "flattened_tasks_text_filter_data_bug_2"; a
        // null term is formatted as "null".
        return String.format("flattened_tasks_text_filter_data_%s_%d", getFilterTerm(), index)
    }

    /** Exposes the selected project id for flattened task queries. */
    override fun getProjectId(): Long = projectId
}
