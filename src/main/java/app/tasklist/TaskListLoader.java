/*
 * Loads one TaskList from the repository when enabled, through an event-aware cache base that is
 * given the broadcast dispatcher. setTaskListId must run before setEnabled3, or no request is
 * made.
 */
package app.tasklist;

import com.zalvalin.projects.business.entity.tasklist.TaskList;

import app.broadcast.BroadcastDispatcher;
import app.core.events.EventAwareCache;
import app.events.AppEventType;
import app.loader.callback.DataCallback;
import app.tasklist.query.TaskListRepository;
import timber.log.Timber;

public class TaskListLoader extends EventAwareCache<TaskList,DataCallback<TaskList>> implements TaskListIdTarget {
    private final TaskListRepository repository;
    private long taskListId = -1;

    TaskListLoader(TaskListRepository repository, BroadcastDispatcher<AppEventType> dispatcher) {
        super(dispatcher);
        this.repository = repository;
    }

    @Override
    public void setEnabled3(boolean isEnabled) {
        super.setEnabled3(isEnabled);
        // If hasTaskListId rejects the id, which starts at -1, the exception is only logged, not
        // thrown, and no request starts. super.setEnabled3 has already run by then.
        if(!TaskList.hasTaskListId(taskListId)){
            Timber.d(new IllegalStateException("taskListId must be set before loading the tasklist"));
            return;
        }
        // For example, id 42 gives the tag tasklist_42.
        final String tag = String.format("tasklist_%s",taskListId);
        executeRequestWithFlag(repository.getTaskList(taskListId),tag,isEnabled);
    }

    @Override
    public void setTaskListId(long taskListId) {
        this.taskListId = taskListId;
    }

}
