/*
 * Receives search outcomes: a task opened by its id, or a task moved together with a source id.
 */
package com.zalvalin.projects.core.task.search;

public interface TaskSearchCallback {

    void onTaskOpened(long taskId);

    void onTaskMoved(long taskId, long sourceId);
}
