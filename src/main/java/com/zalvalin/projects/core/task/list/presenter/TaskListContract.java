/*
 * Base presenter contract for task lists, parameterized by any TasksView. It gathers mention,
 * item, comment, action, activity-result and check-mark callbacks. It adds queries for task count,
 * page, view mode and sort order, plus controls for loading, refresh and filter visibility.
 */
package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.task.list.TasksView;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.ui.comment.CommentActions;

public interface TaskListContract<View extends TasksView>
		extends MentionsPresenter<View>, ItemPresenter<View>, CommentActions, ActionListener, ActivityResultListener, TaskCheckMarkListener {
	Integer getTaskCount();

	void showLoadingIndicator();

	void hideLoading();

	Integer getPageNumber();

	int getViewMode();

	Integer getSortOrder();

	boolean isTaskListEmpty();

	void refreshTasks();

	void setFilterVisible(boolean active);

	final class Companion {
		/**
		 * The only instance, since the private constructor allows no others.
		 */
		static final Companion instance = new Companion();

		private Companion() {
		}
	}
	// Touches Companion so it is initialized together with this interface.
	boolean begin = begin();
	/**
	 * Always returns true, so the begin field is always true.
	 */
	static boolean begin() {
		Companion companion = Companion.instance;
		return true;
	}
}
