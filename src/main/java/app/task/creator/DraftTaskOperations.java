package app.task.creator;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.cache.draft.DraftSource;
import app.loader.callback.StatusCallback;
import app.task.select.TaskSelection;

/**
 * Draft source for new tasks, plus setting the parent task id and adding status listeners.
 */
public interface DraftTaskOperations extends DraftSource<DraftTask, Long, Task, DraftTaskOperations.DraftTaskHost> {
    void setParentTaskId(long parentTaskId);

    void addListener(DraftTaskCallback draftTaskCallback);

    public interface DraftTaskCallback extends StatusCallback<Task> {}

    public interface DraftTaskHost extends TaskSelection {
    }
}
