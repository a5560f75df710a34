/*
 * Declares the personal-task list presenter as a plain subclass of
 * UnsupportedTextFilterInteractor, typed for task pages and title callbacks.
 */
package app.tasks.list

import app.broadcast.BroadcastDispatcher
import app.cache.sync.UnsupportedTextFilterInteractor
import app.events.AppEventType
import app.task.title.TaskTitleView
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.task.TaskPage
import app.network.ConnectivityMonitor
import task.TaskParams

/**
 * Both constructor arguments go straight to the superclass, and no behaviour is added.
 */
class PersonalTasksListPresenter(
	eventManager: BroadcastDispatcher<AppEventType>,
	networkStateNotifier: ConnectivityMonitor
) :
	UnsupportedTextFilterInteractor<TaskPage, Task, TaskParams, TaskTitleView.TitleCallback>(
		eventManager,
		networkStateNotifier
	)
