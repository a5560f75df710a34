/*
 * Controls TaskList data for a DataCallback and takes the long id of the task list to target.
 */
package app.tasklist;

import com.zalvalin.projects.business.entity.tasklist.TaskList;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

public interface TaskListIdTarget extends ListController<TaskList, DataCallback<TaskList>> {

    void setTaskListId(long tasklistId);
}
