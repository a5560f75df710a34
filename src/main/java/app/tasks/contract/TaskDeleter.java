/*
 * List controller for tasks reporting to a DataCallback that can also delete a task by id and
 * accept strings.
 */
package app.tasks.contract;

import com.zalvalin.projects.business.entity.task.Task;

import app.data.loader.ListController;
import app.listener.StringListener;
import app.loader.callback.DataCallback;

public interface TaskDeleter extends ListController<Task, DataCallback<Task>>, StringListener {
    void deleteTask(long taskId);
}
