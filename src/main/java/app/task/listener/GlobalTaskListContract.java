/*
 * Paged source of global task pages, each holding GlobalTask entries.
 */
package app.task.listener;

import com.zalvalin.projects.business.entity.task.GlobalTask;
import com.zalvalin.projects.business.entity.task.GlobalTaskPage;

public interface GlobalTaskListContract extends PagedListSource<GlobalTaskPage, GlobalTask> {
}
