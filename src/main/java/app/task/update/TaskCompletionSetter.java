/*
 * Single operation that marks a task, by id, as completed or not.
 */
package app.task.update;

public interface TaskCompletionSetter {
    void setCompleted(long taskId, boolean completed);
}
