/*
 * Task editing view that also sends reactions and routes comments. It takes one status listener
 * for each related data kind: board columns, assignee lists, task lists, person info, task pages,
 * time logs, followers and task assignees. Every nested callback extends StatusCallback with its
 * own payload type, so each setter fixes the data its listener will receive. loadTasks hands tasks
 * to a draft-item listener keyed by a list of ids.
 */
package app.task.detail;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;
import com.zalvalin.projects.business.entity.task.people.TaskAssignees;
import com.zalvalin.projects.business.entity.task.people.TaskFollowers;
import com.zalvalin.projects.business.entity.tasklist.TaskList;
import com.zalvalin.projects.business.entity.time.log.TimeLogPage;

import app.cache.draft.listener.DraftItemListener;
import app.cache.holder.DataListener;
import app.comment.router.CommentRouter;
import app.loader.callback.StatusCallback;
import app.reaction.ReactionSender;
import app.tasks.contract.TaskEditor;

import java.util.List;

public interface TaskListView extends TaskEditor, ReactionSender, CommentRouter {
    void updateCompletion(long taskId, boolean completed);

    void setColumnListener(ColumnCallback columnCallback);

    void setAssigneeListener(AssigneeCallback assigneeCallback);

    void setTaskListListener(TaskListCallback taskListCallback);

    void setPersonListener(PersonCallback personCallback);

    void setDetailsListener(TaskCallback taskCallback);

    /**
     * The listener passed here receives TimeLogPage payloads and, because it also extends
     * DataListener, that listener's events as well.
     */
    void setMoveListener(TimeLogCallback timeLogCallback);

    /**
     * The listener passed here receives TaskFollowers payloads.
     */
    void setSortListener(TaskDetailCallback taskDetailCallback);

    /**
     * The listener passed here receives TaskAssignees payloads.
     */
    void setFilterListener(TaskItemCallback taskItemCallback);

    /**
     * The listener is keyed by a List of Long values, not by a single task id.
     */
    void loadTasks(DraftItemListener<List<Long>, Task> draftItemListener);

    public interface TaskItemCallback extends StatusCallback<TaskAssignees> {
    }

    public interface TaskDetailCallback extends StatusCallback<TaskFollowers> {
    }

    public interface PersonCallback extends StatusCallback<PersonInfo> {
    }

    public interface TimeLogCallback extends StatusCallback<TimeLogPage>, DataListener {
    }

    public interface AssigneeCallback extends StatusCallback<List<? extends Person>> {
    }

    /**
     * Besides TaskPage status, it receives a single task id and refresh requests.
     */
    public interface TaskCallback extends StatusCallback<TaskPage> {

        void onTaskId(long taskId);

        void onRefresh();
    }

    public interface TaskListCallback extends StatusCallback<TaskList> {
    }

    public interface ColumnCallback extends StatusCallback<BoardColumn> {

        void onColumnSelected();
    }
}
