package app.task.prefetch;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.tasks.contract.TaskListContract;

/**
 * Task list contract over TaskPage that can also load a single task by id.
 */
public interface TaskPrefetchLoader extends TaskListContract<TaskPage, Task, TaskListContract.TaskSelectionListener<TaskPage, Task>> {
    void loadTask(long taskId);
}
