/*
 * Takes the long id of a task list.
 */
package app.tasklist.presenter.id;

public interface TaskListIdSink {

    void setTaskListId(long taskListId);
}
