/*
 * Fetches pages of task list details, 50 per page, with text filtering for the current project.
 * createParams builds the params from the page, size, project id and filter term, and
 * createRequest sends them to getTaskListDetails whatever the fetch mode. onProjectChanged must
 * come before any params are built, because getProjectId checks the stored id with requireId.
 */
package app.tasklist

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.entity2.requireId
import app.events.AppEventType
import app.network.ConnectivityMonitor
import app.paging.listener.DataListener
import app.tasklist.query.TaskListParams
import app.tasklist.query.TaskListRepository
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage

class TaskListPager(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val taskListsRepo: TaskListRepository,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<TaskListPage, TaskList, TaskListParams, DataListener<TaskListPage>>(
    eventManager, networkStateNotifier
), TaskListPresenter2 {

    /**
     * Holds -1 until onProjectChanged.
     */
    private var currentProjectId: Long = -1

    val size: Int = 50

    override fun getSize2(): Int = size

    override fun createParams(page: Int): TaskListParams {
        // projectId resolves through getProjectId, so this fails while no id is set; a null filter
        // term is passed on as null.
        return TaskListParams(page, size, projectId, filterTerm = getFilterTerm()?.toString())
    }

    override fun createRequest(params: TaskListParams, filterMode: TextFilterInteractor.FetchMode): DataRequest.DataRequestBuilder<TaskListPage> {
        // filterMode is ignored, so every fetch mode sends the same request.
        return taskListsRepo.getTaskListDetails(params)
    }

    /**
     * The message is the one given to requireId when the stored id is rejected.
     */
    override fun getProjectId(): Long = currentProjectId.requireId("must set `projectId`")

    override fun onProjectChanged(projectId: Long) {
        this.currentProjectId = projectId
    }
}
