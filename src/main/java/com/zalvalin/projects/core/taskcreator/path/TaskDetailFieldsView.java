/*
 * View contract for the creator's field list: a TaskTimerView over TaskCreatorView whose listener
 * is FieldListener.
 */
package com.zalvalin.projects.core.taskcreator.path;

import com.zalvalin.projects.core.taskdetail.contract.TaskCreatorView;
import com.zalvalin.projects.core.tasklists.timer.TaskTimerView;

public interface TaskDetailFieldsView extends TaskTimerView<TaskCreatorView, TaskDetailFieldsView.FieldListener> {

	void setColumnId(long id);

	void removeItem(long id);

	/**
	 * Extends the timer listener with selection of a single item by id.
	 */
	interface FieldListener extends TaskTimerView.TimerListener {

		void onItemSelected(long id);
	}
}
