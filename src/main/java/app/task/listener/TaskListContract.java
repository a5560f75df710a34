package app.task.listener;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage2;

/**
 * Paged source over TaskPage2 pages of Task entities.
 */
public interface TaskListContract extends PagedListSource<TaskPage2, Task> {
}
