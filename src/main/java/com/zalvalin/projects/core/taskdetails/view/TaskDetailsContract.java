/*
 * Combines many view contracts into one for the task details screen. It adds setters for tags,
 * comments, owners, assignees, priority and dates, plus navigation to subtasks and a reload.
 */
package com.zalvalin.projects.core.taskdetails.view;

import com.zalvalin.projects.core.aggregate.AggregateView;
import com.zalvalin.projects.core.detail2.FullView;
import com.zalvalin.projects.core.list.listener.ToggleListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.ui.view.ItemListView;

import view.callback.DialogController;
import view.callback.ToggleControl;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import app.ui.text.TextSetter;

import java.util.Date;
import java.util.List;

public interface TaskDetailsContract extends ProjectNameView, ToggleControl, DialogController, SnackbarHelper,
		ToastHelper, TextSetter, FullView, ItemListView, ToggleListener, AggregateView,
		com.zalvalin.projects.core.item.view.ItemListView {

	void setEditable(boolean editable);

	void setTags(int i, List<Long> list);

	void setTagIds(int i, List<Long> list);

	void setComment(int i, long id, String comment);

	void updateComment(int i, long id, String text);

	void reload();

	void setOwners(int i, long id, List<Long> list);

	void openTaskSubtasks();

	void setPriority(int id);

	void setPriorityFor(int field, long listId, long id);

	void setAssignees(int i, long id, List<Long> list);

	void setDueDates(int i, Date start, Date end, Date priority);

	/**
	 * Same signature as setDueDates; the two differ only in name.
	 */
	void setDates(int i, Date start, Date end, Date priority);

	void openSubtasks(long parentTaskId, long projectId);

}
