package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions;
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryItemPresenter;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import app.timer.TimerRepository;

public final class TaskDetailsBoardFactory implements Factory<TimeEntryItemPresenter> {
	/**
	 * Despite the name, this returns the timers presenter built from the TimerRepository, the
	 * haptic controller and the time entry actions.
	 */
	public static TimeEntryItemPresenter provideBoard(TaskViewerModule instance,
	                                                  TimerRepository repository, HapticFeedbackController util,
	                                                  TimeEntryItemActions actions) {
		return Preconditions.checkNotNullFromProvides(instance.createTimersPresenter(repository, util, actions));
	}
}
