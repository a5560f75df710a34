/*
 * Joins a listing source of TaskPage, keyed by FlattenedTaskParams and DataListener, with the
 * board view contract.
 */
package app.task.board;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.cache.sync.ListingSource;
import task.FlattenedTaskParams;

public interface BoardPresenter extends ListingSource<TaskPage, FlattenedTaskParams, DataListener<TaskPage>>, BoardView {
}
