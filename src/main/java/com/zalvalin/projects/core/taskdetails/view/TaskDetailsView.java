/*
 * Extends DetailView with list control for task details. It covers subtask display and updates,
 * add-menu and progress toggles, header insertion, scrolling, selection by id, the sort section,
 * and the empty or list states.
 */
package com.zalvalin.projects.core.taskdetails.view;

import android.view.View;

import com.zalvalin.projects.core.detail2.DetailView;
import com.zalvalin.projects.core.subtasks.model.Subtask;
import com.zalvalin.projects.core.task.item.TaskSection;

public interface TaskDetailsView extends DetailView {

	void updateSubtask(Subtask subtask, boolean switchToView);

	void showAddMenu();

	void hideAddMenu();

	void showProgressBar();

	void showSubtask(Subtask subtask);

	void dismissDialog();

	void addHeaderView(View topSpacer);

	void scrollToTop();

	void refreshList();

	void showEmptyState();

	void hideProgress();

	void selectTask(long id);

	void clearSelection();

	void setSortField(TaskSection field);

	void showList();
}
