/*
 * Task list contract whose callback reports saved tasks, title validity checks and title errors.
 * renameTask takes a task id and the new title.
 */
package app.task.title;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.tasks.contract.TaskListContract;

public interface TaskTitleView extends TaskListContract<TaskPage, Task, TaskTitleView.TitleCallback> {
    void renameTask(long taskId, String title);

    /**
     * TITLE_TOO_SHORT is the only value, and it reaches callers through onTitleError.
     */
    public enum TitleError {
        TITLE_TOO_SHORT
    }

    public interface TitleCallback extends TaskListContract.TaskListener<TaskPage, Task> {
        void onTaskSaved(long taskId);

        void onTitleChecked(long taskId, boolean valid);

        void onTitleError(TaskTitleView.TitleError titleError);
    }
}
