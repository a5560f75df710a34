/*
 * Declares navigation to one task or to a task list, with a helper that fills in a default for
 * finishActivity.
 */
package com.zalvalin.projects.core.task.list;

public interface TaskNavigator {

    void openTask(long taskId);

    void showTasks(long id, long projectId, boolean finishActivity);

    /**
     * Default argument handling for {@link TaskNavigator#showTasks}.
     */
    final class TaskNavigatorDefaults {

        public static void showTasks(TaskNavigator instance, long id, long projectId, boolean finishActivity, int mask, Object o) {
            if (o != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTasks");
            // Bit 4 of mask marks finishActivity as omitted, so it becomes false: mask 4 with true
            // passed still calls showTasks(id, projectId, false).
            if ((mask & 4) != 0)
                finishActivity = false;
            instance.showTasks(id, projectId, finishActivity);
        }
    }
}
