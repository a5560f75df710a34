package app.task.board.grid;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.cache.sync.ListingSource;
import app.cache.sync.SyncControl;
import app.task.board.BoardTaskView;
import app.tasklist.presenter.id.TaskListIdSink;
import app.tasks.contract.TaskListContract;
import project.details.ProjectIdentified;
import task.TaskParams;

/**
 * Board task view that also lists TaskPage by TaskParams and exposes sync control.
 */
public interface GridView extends BoardTaskView, ListingSource<TaskPage, TaskParams, TaskListContract.TaskSelectionListener<TaskPage, Task>>, SyncControl, ProjectIdentified, TaskListIdSink {
}
