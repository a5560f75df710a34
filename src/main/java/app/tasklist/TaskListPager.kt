package app.tasklist

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.entity2.requireId
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.tasklist.query.TaskListParams
import app.tasklist.query.TaskListRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage

class TaskListPager(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val taskListsRepo: TaskListRepository,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<TaskListPage, TaskList, TaskListParams, Any>(
    eventManager, networkStateNotifier
), TaskListPresenter2 {

    private var currentProjectId: Long = -1

    override val size: Int = 50

    override fun createParams(page: Int): TaskListParams {
        // A null filter term sends a null searchTerm.
        return TaskListParams(page, size, projectId, searchTerm = filterTerm?.toString())
    }

    override fun createRequest(params: TaskListParams, filterMode: TextFilterInteractor.FetchMode): DataRequest.DataRequestBuilder<TaskListPage> {
        // filterMode is ignored; every mode uses the same details request.
        return taskListsRepo.getTaskListDetails(params)
    }

    override val projectId: Long
        get() = requireId(currentProjectId, "must set `projectId`")

    override fun onProjectChanged(projectId: Long) {
        this.currentProjectId = projectId
    }
}
