/*
 * Counting store of pages keyed by Long that also listens for task selection within those pages.
 */
package app.task.listener;

import com.zalvalin.projects.business.entity.task.TaskInfo;

import app.cache.count.CountingStore;

public interface PagedListSource<Page extends app.core.paging.Page<Entity>, Entity extends TaskInfo> extends CountingStore<Long, Page>, app.tasks.contract.TaskListContract.TaskSelectionListener<Page, Entity> {
}
