package app.task.board;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.tasks.contract.TaskListContract;
import app.tasklist.presenter.id.TaskListIdSink;
import app.project.input.TitleSetter;
import app.listener.StringListener;
import task.TaskParams;

/**
 * Task list contract over TaskPage that also accepts titles, task list ids and strings.
 */
public interface BoardTaskView extends TaskListContract<TaskPage, Task, TaskListContract.TaskSelectionListener<TaskPage, Task>>, TitleSetter, TaskListIdSink, StringListener {
    /**
     * Returns the TaskParams for the given page index.
     */
    TaskParams getPage(int pageIndex);
}
