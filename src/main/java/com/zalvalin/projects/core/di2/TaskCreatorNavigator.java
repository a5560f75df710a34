/*
 * Declares navigation actions on tasks and tabs, which take long task and list ids and int tab
 * ids. A nested static helper fills in an omitted TaskCreatorArguments from a bit mask and then
 * delegates to the instance method of the navigator passed in.
 */
package com.zalvalin.projects.core.di2;

import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments;

public interface TaskCreatorNavigator {

    void moveTask(long taskId, long listId);

    void deleteTask(long taskId);

    void editTask(long taskId);

    void navigateToTaskCreator(int tabId, TaskCreatorArguments args);

    void openTaskTab(int tabId);

    void moveTaskToList(long taskId, long listId);

    void selectTab(int tabId);

    void setTabPosition(int tabId);

    void linkTasks(long taskId1, long taskId2);

    void showTabCount(int tabId);

    void hideTab(int tabId);

    final class TaskCreatorNavigatorDefaults {
        // Bit 2 of the mask means the arguments were omitted and the defaults are used
        public static void navigateToTaskCreator(TaskCreatorNavigator taskCreatorNavigator, int i, TaskCreatorArguments taskCreatorArguments, int i2, Object obj) {
            // A non-null last argument is refused outright, so callers must always pass null
            // there.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToTaskCreator");
            }
            if ((i2 & 2) != 0) {
                // The no-argument constructor takes the defaults of all four parameters.
                taskCreatorArguments = new TaskCreatorArguments();
            }
            // Example: a mask of 2 forwards fresh default arguments whatever was passed, while a
            // mask of 0 forwards the caller's arguments unchanged, even if they are null. The int
            // tab id is never defaulted.
            taskCreatorNavigator.navigateToTaskCreator(i, taskCreatorArguments);
        }
    }
}
