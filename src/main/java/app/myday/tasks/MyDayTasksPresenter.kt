/*
 * Supplies the task list base class with the My Day specifics: the entity class, request names,
 * request builders taken from the task repository, and the parameters for each page. Page
 * parameters come from getPage, which combines the active user's id, the fixed
 * START_DATE_OLDEST_FIRST sort and a page size of 200. Besides the base class's events, it also
 * listens for MyDayTasksPrefetched and answers it by calling refreshWhenIdle.
 */
package app.myday.tasks

import android.os.Parcelable
import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType
import app.filter.saved.view.SavedFilterView
import app.task.board.column.ColumnView
import app.task.update.AssigneeLoader
import app.tasks.contract.AbstractTaskListPresenter
import app.tasks.contract.TaskListContract
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.task.MyDayTask
import task.GlobalTaskParams
import task.TaskRepository

class MyDayTasksPresenter(
    tasksRepo: TaskRepository,
    defaultsInteractor: ColumnView,
    savedFilterInteractor: SavedFilterView,
    completeTaskInteractor: AssigneeLoader,
    private val activeAccountInteractor: UserSession,
    eventManager: BroadcastDispatcher<AppEventType>
) : AbstractTaskListPresenter<List<MyDayTask>, MyDayTask, GlobalTaskParams, TaskListContract.TaskListener<List<MyDayTask>, MyDayTask>>(
    tasksRepo,
    defaultsInteractor,
    savedFilterInteractor,
    completeTaskInteractor,
    eventManager
), MyDayTaskList {

    /**
     * The base class handles the event first. Only MyDayTasksPrefetched then adds a refresh when
     * idle, and every other event gets no extra handling here.
     */
    override fun dispatchEvent(event: AppEventType, parcelable: Parcelable?) {
        super.dispatchEvent(event, parcelable)
        when (event) {
            AppEventType.MyDayTasksPrefetched -> refreshWhenIdle()
            else -> {}
        }
    }

    /**
     * MyDayTasksPrefetched is the only extra event type returned, and dispatchEvent is where this
     * class reacts to it.
     */
    override fun getExtraEventTypes(): List<AppEventType> {
        return listOf(AppEventType.MyDayTasksPrefetched)
    }

    override fun getEntityClass(): Class<*> {
        return MyDayTask::class.java
    }

    override fun shouldRegisterSavedFilterListener(): Boolean {
        return false
    }

    override fun getDefaultSortOption(): TaskListContract.SortOrder {
        return TaskListContract.SortOrder.START_DATE_OLDEST_FIRST
    }

    /**
     * The name depends only on the id, so distinct tasks get distinct names; for example, id 42
     * gives task_42.
     */
    override fun getTaskRequestName(taskId: Long): String {
        return "task_$taskId"
    }

    override fun createTaskRequest(taskId: Long): DataRequest.DataRequestBuilder<MyDayTask> {
        return getTasksRepo().getMyDayTask(taskId)
    }

    override fun getPrefetchRequestName(): String {
        return "my_day_tasks_prefetch"
    }

    override fun createPrefetchRequest(params: GlobalTaskParams): DataRequest.DataRequestBuilder<List<MyDayTask>> {
        return getTasksRepo().prefetchMyDayTasks(params)
    }

    /**
     * Each page number maps to its own name; for example, page 2 gives my_day_tasks_page_2.
     */
    override fun getPageRequestName(page: Int): String {
        return "my_day_tasks_page_$page"
    }

    override fun createPageRequest(params: GlobalTaskParams): DataRequest.DataRequestBuilder<List<MyDayTask>> {
        return getTasksRepo().getMyDayTasks(params)
    }

    /**
     * The sort key and order come from getDefaultSortOption, so changing that override also
     * changes every page request built here.
     */
    override fun getPage(page: Int): GlobalTaskParams {
        val sortOrder: TaskListContract.SortOrder = getDefaultSortOption()

        // Only the page argument varies between calls. The user id, sort, filter values and size
        // 200 are the same for each page, so getPage(3) differs from getPage(1) only in its page
        // number.
        return GlobalTaskParams(
            activeAccountInteractor.getUserId(),
            0,
            sortOrder.key,
            sortOrder.order,
            "today",
            null,
            listOf("overdue"),
            true,
            null,
            null,
            page,
            getSize2()
        )
    }

    /**
     * This value is fixed at 200 and is read through getSize2, which also supplies the size
     * argument of getPage.
     */
    private val pageSize = 200
    override fun getSize2(): Int {
        return pageSize
    }
}
