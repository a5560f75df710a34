/*
 * LoadableData of TaskListPage for a DataListener, also tied to a project and taking String input,
 * with no members of its own.
 */
package app.tasklist;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.tasklist.TaskListPage;

import app.listener.StringListener;
import app.pagination.LoadableData;
import project.details.ProjectIdentified;

public interface TaskListProvider extends LoadableData<TaskListPage, DataListener<TaskListPage>>,ProjectIdentified,StringListener{
}
