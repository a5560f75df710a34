/*
 * Single callback that receives the long id of a selected task.
 */
package com.zalvalin.projects.core.task.view;

public interface TaskIdConsumer {

    void onItemSelected(long taskId);
}
