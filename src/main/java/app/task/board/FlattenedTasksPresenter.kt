/*
 * Loads pages of flattened task rows for the current project through the paginated base class,
 * reading cache first. fetchPage builds FlattenedTaskParams from the project id, the page index
 * and a page size of 100, then sends the repository's getFlattenedTasks request under a per-page
 * key. On pause it also requests the first page of the project's tasks ordered "manual", under one
 * fixed key. The project id starts at -1 and changes only through onProjectChanged.
 */
package app.task.board

import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import task.FlattenedTaskParams
import task.TaskFilterParams
import task.TaskParams
import task.TaskRepository

/**
 * Loads paged flattened task rows.
 */
class FlattenedTasksPresenter(
    private val tasksRepository: TaskRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<TaskPage, Task, DataListener<TaskPage>>(eventManager), BoardView {

    /**
     * Its own instance is passed as both arguments of loadWithOrder during initialization.
     */
    private val prefetchCache = FlattenedTasksPrefetchCache(eventManager)

    /**
     * Stays -1 until onProjectChanged runs, so earlier requests carry -1 as the project.
     */
    private var projectId = -1L

    val size: Int = 100

    override fun getSize2(): Int = size

    override fun getPrimaryPolicy(): DataStrategy = DataStrategy.CACHE_FIRST_STRATEGY

    override fun getEntityClass(): Class<*> = Task::class.java

    override fun onInitialized() {
        super.onInitialized()
        loadWithOrder(prefetchCache, prefetchCache)
    }

    /** Stores the project id that feeds flattened task queries. */
    override fun onProjectChanged(value: Long) {
        projectId = value
    }

    /** Loads one flattened page. */
    override fun fetchPage(index: Int, dataParams: DataParams) {
        // Each index gets its own key, so different pages are tracked apart.
        requestPage(
            tasksRepository.getFlattenedTasks(buildPageRequest(index)),
            index,
            flattenedTasksPageKey(index),
            dataParams
        )
    }

    /** Prefetches the first manually ordered page of the project's tasks. */
    override fun pause() {
        super.pause()
        // The base pause runs first; the prefetch is then issued under the same key on every
        // pause.
        executeRequestSimple(tasksRepository.getTasksByFilter(buildPrefetchRequest()), prefetchKey())
    }

    /** Exposes the selected project id for flattened task queries. */
    override fun getProjectId(): Long = projectId

    private fun buildPageRequest(index: Int): FlattenedTaskParams {
        // The params hold no filter term, unlike the text-filter data source.
        return FlattenedTaskParams(getProjectId(), index, size)
    }

    private fun buildPrefetchRequest(): TaskParams {
        return TaskParams(
            getProjectId(),
            page = 1,
            pageSize = size,
            orderBy = "manual",
            filterParams = TaskFilterParams.create(true, true)
        )
    }

    private fun flattenedTasksPageKey(index: Int): String {
        // For example, index 3 gives "flattened_tasks_page_3".
        return String.format("flattened_tasks_page_%s", index)
    }

    private fun prefetchKey(): String = "flattened_tasks_prefetch"
}
