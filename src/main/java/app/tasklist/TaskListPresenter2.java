/*
 * Combines a ListingSource of TaskListPage pages and TaskListParams parameters with the
 * TaskListProvider contract, and adds no members.
 */
package app.tasklist;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.tasklist.TaskListPage;

import app.cache.sync.ListingSource;
import app.tasklist.query.TaskListParams;

public interface TaskListPresenter2 extends ListingSource<TaskListPage, TaskListParams, DataListener<TaskListPage>>,TaskListProvider {
}
