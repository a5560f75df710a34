/*
 * Declares the presenter contract for the task creator form. It is bound through
 * SavedStateLifecycle to a TaskDetailScreen, receives the TaskDetailView input events, and takes
 * TaskCreatorArguments through setArguments.
 */
package com.zalvalin.projects.core.taskcreator.path;

import com.zalvalin.projects.core.compose.ReplyCallback;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.taskdetail.contract.TaskDetailScreen;
import com.zalvalin.projects.core.taskdetail.contract.TaskDetailView;
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments;

import project.details.ProjectIdentified;
import app.tasklist.presenter.id.TaskListIdSink;
import app.lifecycle3.SavedStateLifecycle;

public interface TaskDetailFieldsScreen extends SavedStateLifecycle<TaskDetailScreen>, ReplyCallback,
		TaskDetailView, ProjectIdentified, TaskListIdSink, ActivityResultListener {

	/**
	 * Entry point for TaskCreatorArguments, and the only method this interface declares itself.
	 */
	void setArguments(TaskCreatorArguments taskCreatorArguments);

}
