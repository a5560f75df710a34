/*
 * Callbacks for task check marks, selection, deletion and refresh. A static helper serves calls
 * that leave the check-mark action argument at its default.
 */
package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.task.item.TaskItem;

public interface TaskCheckMarkListener {
	void onTaskCheckMarkClick(TaskItem task, boolean action);

	void onTaskSelected(TaskItem task);

	void onTaskDeleted();
	void onRefresh();

	final class DefaultImpls {
		// Uses true for action when bit 2 of the mask marks it as omitted.
		public static void onTaskCheckMarkClick$default(TaskCheckMarkListener listener, TaskItem task, boolean action, int mask, Object marker) {
			// Any non-null marker is rejected with an exception, whatever the mask holds.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTaskCheckMarkClick");
			}
			// Example: mask 2 or 3 gives true, while mask 0 or 1 passes the given action through
			// unchanged.
			listener.onTaskCheckMarkClick(task, (mask & 2) != 0 ? true : action);
		}
	}
}
