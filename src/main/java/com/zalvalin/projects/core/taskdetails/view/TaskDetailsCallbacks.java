/*
 * Callbacks for selecting and for moving a task, both keyed by long ids.
 */
package com.zalvalin.projects.core.taskdetails.view;

public interface TaskDetailsCallbacks {

	void onTaskSelected(long id, long id2);

	void onTaskMoved(long id, long id2, long id3);
}
