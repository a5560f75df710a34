package app.task.listener;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;

/**
 * Paged source over TaskPage pages of Task entities.
 */
public interface TaskListContract extends PagedListSource<TaskPage, Task> {
}
