/*
 * Controls List<TaskListInfo> data for a matching DataCallback, after being given a collection of
 * Long task list ids.
 */
package app.tasklist.info;

import com.zalvalin.projects.business.entity.tasklist.TaskListInfo;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import java.util.Collection;
import java.util.List;

public interface TaskListInfoLoader extends ListController<List<TaskListInfo>, DataCallback<List<TaskListInfo>>> {

    void setTaskListIds(Collection<Long> ids);
}
