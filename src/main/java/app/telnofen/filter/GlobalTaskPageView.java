/*
 * Task list contract over GlobalTaskPage that also carries a text label, a loading state and
 * completion setting. getPage maps a page index to its GlobalTaskParams.
 */
package app.telnofen.filter;

import com.zalvalin.projects.business.entity.task.GlobalTask;
import com.zalvalin.projects.business.entity.task.GlobalTaskPage;

import app.tasks.contract.TaskLoadingState;
import app.tasks.contract.TaskListContract;
import app.task.board.grid.GridLabel;
import app.task.update.TaskCompletionSetter;
import task.GlobalTaskParams;

public interface GlobalTaskPageView extends TaskListContract<GlobalTaskPage, GlobalTask, TaskListContract.TaskSelectionListener<GlobalTaskPage, GlobalTask>>, GridLabel, TaskLoadingState, TaskCompletionSetter {
    GlobalTaskParams getPage(int pageIndex);
}
