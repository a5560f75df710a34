package com.zalvalin.projects.core.task.list.global;

/**
 * Callbacks for global task lists.
 */
public interface ListCallbacks {

    /**
     * Carries no arguments, so what gets reloaded is up to the receiver.
     */
    void onRefresh();

    void onTaskSelected(long taskId);

}
