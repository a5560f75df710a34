package app.task.prefetch;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskResultPage;

import app.tasks.contract.TaskListContract;

/**
 * Task list contract over TaskResultPage that can also load a single task by id.
 */
public interface TaskPrefetchLoader extends TaskListContract<TaskResultPage, Task, TaskListContract.TaskSelectionListener<TaskResultPage, Task>> {
    void loadTask(long taskId);
}
