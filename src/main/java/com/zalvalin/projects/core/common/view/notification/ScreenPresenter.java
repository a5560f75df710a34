package com.zalvalin.projects.core.common.view.notification;

import com.zalvalin.projects.core.calendar.event.detail.EventDeleteListener;
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks;

/**
 * Combines {@linkplain PresenterView} with the task details and event delete callbacks.
 */
public interface ScreenPresenter extends PresenterView, TaskDetailsCallbacks, EventDeleteListener {

	/**
	 * Starts the presenter; the combined callbacks arrive through the extended interfaces.
	 */
	void start();
}
