package app.tasks.contract;

/**
 * Whether completed tasks are shown: toggled (returning the new state), read through isEmpty and
 * set.
 */
public interface TaskLoadingState {
    boolean toggleCompletedTasks();
    boolean isEmpty();
    void setCompletedTasksVisible(boolean visible);
}
