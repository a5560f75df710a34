package app.tasklist.info;

import com.zalvalin.projects.business.entity.tasklist.TaskListInfo;

import app.data.loader.ListController;

import java.util.Collection;
import java.util.List;

public interface TaskListInfoLoader extends ListController<List<? extends TaskListInfo>, Object> {

    /**
     * Takes several ids; results arrive as a single List of TaskListInfo.
     */
    void setTaskListIds(Collection<Long> ids);
}
