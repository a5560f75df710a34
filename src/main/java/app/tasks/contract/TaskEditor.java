/*
 * Controller for a project's task list that edits task fields, deletes tasks and takes URIs,
 * reporting through TaskEditorListener.
 */
package app.tasks.contract;

import com.zalvalin.projects.business.entity.task.Task;

import java.util.List;

import app.cache.holder.TickListener;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import project.details.ProjectIdentified;
import app.task.update.TaskUpdater;
import app.task.update.UriHandler;
import app.tasklist.presenter.id.TaskListIdSink;

public interface TaskEditor extends ListController<Task, TaskEditor.TaskEditorListener>, ProjectIdentified, TaskListIdSink, TaskUpdater, UriHandler {
    void deleteTask(long taskId);

    /**
     * Gets single-task data callbacks and ticks, plus showTasks with a whole list of tasks.
     */
    public interface TaskEditorListener extends DataCallback<Task>, TickListener {
        void showTasks(List<? extends Task> data);
    }
}
