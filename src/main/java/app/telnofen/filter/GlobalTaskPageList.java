/*
 * Joins the global task page view with a listing source that loads GlobalTaskPage by
 * GlobalTaskParams for selection listeners.
 */
package app.telnofen.filter;

import com.zalvalin.projects.business.entity.task.GlobalTask;
import com.zalvalin.projects.business.entity.task.GlobalTaskPage;

import app.cache.sync.ListingSource;
import app.tasks.contract.TaskListContract;
import task.GlobalTaskParams;

public interface GlobalTaskPageList extends GlobalTaskPageView, ListingSource<GlobalTaskPage, GlobalTaskParams, TaskListContract.TaskSelectionListener<GlobalTaskPage, GlobalTask>> {
}
