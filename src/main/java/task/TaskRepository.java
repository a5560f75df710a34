/*
 * Declares task data operations, each returning a DataRequestBuilder, on a repository that is both
 * Clearable and an EventListener. Single-task edits such as title, priority, dates, tags,
 * assignees, completion, reopening, moves and file attachments all yield a List<Long>. Create,
 * update and delete yield one Long.
 */
package task;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.task.GlobalTask;
import com.zalvalin.projects.business.entity.task.GlobalTaskPage;
import com.zalvalin.projects.business.entity.task.MyDayTask;
import com.zalvalin.projects.business.entity.task.QuickAddTasksData;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.cache.Clearable;
import app.events.EventListener;
import g.f.h.b.a.h0.payloads.CreatePersonalTaskPayload;
import g.f.h.b.a.h0.payloads.CreateTaskPayload;
import g.f.h.b.a.h0.payloads.QuickAddTasksPayload;

import java.util.List;

public interface TaskRepository extends Clearable, EventListener {

    /**
     * Initialising this constant calls begin$(), which reads TaskHolder.INSTANCE so the holder
     * class is loaded; the value is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        TaskHolder holder = TaskHolder.INSTANCE;
        return true;
    }

    final class TaskHolder {
        static final TaskHolder INSTANCE = new TaskHolder();

        private TaskHolder() {}
    }

    /**
     * Clears the task ordering of one user in one project, so both ids are required.
     */
    DataRequestBuilder<Boolean> clearTasksOrderingForUser(long userId, long projectId);

    /**
     * Yields a List<Long> rather than a single id, as do the other single-task edits below.
     */
    DataRequestBuilder<List<Long>> completeTask(long taskId);

    DataRequestBuilder<List<Long>> moveTask(long taskId, long taskListId);

    /**
     * getMyDayTasks and prefetchMyDayTasks take the same GlobalTaskParams, and both yield
     * MyDayTask lists.
     */
    DataRequestBuilder<List<MyDayTask>> getMyDayTasks(GlobalTaskParams params);

    /**
     * getTasksByFilter and getTaskDetails share TaskParams: this one yields a plain list,
     * getTaskDetails a TaskPage.
     */
    DataRequestBuilder<List<Task>> getTasksByFilter(TaskParams params);

    DataRequestBuilder<List<Long>> updateTaskPriority(long taskId, String priority);

    DataRequestBuilder<List<Long>> updateTaskDates(long taskId, String startDate, String dueDate);

    DataRequestBuilder<List<MyDayTask>> prefetchMyDayTasks(GlobalTaskParams params);

    DataRequestBuilder<Long> updatePersonalTask(long taskId, CreatePersonalTaskPayload payload);

    /**
     * getFlattenedTasks and filterFlattenedTasks take the same params and both return TaskPage.
     */
    DataRequestBuilder<TaskPage> getFlattenedTasks(FlattenedTaskParams params);

    /**
     * getTaskPage, the two MyDay list reads and prefetchTelnoFen all take GlobalTaskParams; only
     * this one yields a GlobalTaskPage.
     */
    DataRequestBuilder<GlobalTaskPage> getTaskPage(GlobalTaskParams params);

    DataRequestBuilder<Long> createTask(CreateTaskPayload payload);

    /**
     * The single-task reads by id differ in type: getPersonalTask and getTaskById yield Task,
     * getGlobalTask a GlobalTask, and getMyDayTask a MyDayTask.
     */
    DataRequestBuilder<Task> getPersonalTask(long id);

    DataRequestBuilder<List<Long>> addFileToTask(long taskId, String fileRef);

    DataRequestBuilder<TaskPage> filterFlattenedTasks(FlattenedTaskParams params);

    DataRequestBuilder<List<GlobalTask>> prefetchTelnoFen(GlobalTaskParams params);

    DataRequestBuilder<TaskPage> getTaskDetails(TaskParams params);

    DataRequestBuilder<List<Long>> updateTaskAssignees(long taskId, List<Long> assigneeIds);

    DataRequestBuilder<List<Long>> reopenTask(long taskId);

    DataRequestBuilder<MyDayTask> getMyDayTask(long id);

    /**
     * Yields a QuickAddTasksData result, not the Long id that the other create calls return.
     */
    DataRequestBuilder<QuickAddTasksData> quickAddTasks(QuickAddTasksPayload payload);

    DataRequestBuilder<GlobalTask> getGlobalTask(long taskId);

    /**
     * Takes only the project id, unlike clearTasksOrderingForUser, which also needs a user id.
     */
    DataRequestBuilder<Boolean> clearTasksOrderingForProject(long projectId);

    DataRequestBuilder<Long> deleteTask(long taskId);

    DataRequestBuilder<List<Long>> updateTaskTitle(long taskId, String title);

    DataRequestBuilder<List<Long>> updateTaskTags(long taskId, List<Long> tagIds);

    DataRequestBuilder<Task> getTaskById(long taskId);

    DataRequestBuilder<List<Long>> updateTaskDescription(long taskId, String description);

    /**
     * Takes the same payload type as updatePersonalTask but no task id.
     */
    DataRequestBuilder<Long> createPersonalTask(CreatePersonalTaskPayload payload);
}
