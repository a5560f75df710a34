/*
 * Declares cache-clearable task list operations, each returning a DataRequestBuilder. Create and
 * update yield a Long id, and the reads yield one TaskList, a project's lists, a TaskListPage or
 * TaskListInfo summaries.
 */
package app.tasklist.query;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.tasklist.TaskList;
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo;
import com.zalvalin.projects.business.entity.tasklist.TaskListPage;

import app.cache.Clearable;
import app.itemdetails.CreateTaskListPayload;

import java.util.Collection;
import java.util.List;

public interface TaskListRepository extends Clearable {

    /**
     * Initialising this constant calls begin$(), which reads TaskListHolder.INSTANCE so that class
     * is loaded; the value is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        TaskListHolder holder = TaskListHolder.INSTANCE;
        return true;
    }

    final class TaskListHolder {
        static final TaskListHolder INSTANCE = new TaskListHolder();

        private TaskListHolder() {}
    }

    /**
     * createTaskList and updateTaskList share CreateTaskListPayload, and only the update also
     * needs the existing task list id.
     */
    DataRequestBuilder<Long> createTaskList(CreateTaskListPayload payload);

    DataRequestBuilder<TaskList> getTaskList(long id);

    /** Puts the payload's name and description on the task list; the request gives back its id. */
    DataRequestBuilder<Long> updateTaskList(long taskListId, CreateTaskListPayload payload);

    DataRequestBuilder<List<TaskList>> getTaskLists(long projectId);

    DataRequestBuilder<TaskListPage> getTaskListDetails(TaskListParams params);

    /**
     * Takes a collection of ids, so several lists can be summarised in one request.
     */
    DataRequestBuilder<List<TaskListInfo>> getTaskListInfos(Collection<Long> tasklistIds);
}
