/*
 * Removes one task identified by its id.
 */
package app.tasks.contract;

public interface TaskRemover {
    void removeTask(long taskId);
}
