/*
 * Builds a TimeEntryItemPresenter through the module's createTimersPresenter, using a
 * TimerRepository, a haptic controller and time entry actions. Each get() reads the three
 * providers in that order and then calls the module, so a fresh presenter results unless the
 * module or the providers reuse one.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.timer.analytics.TimeEntryItemActions;
import com.zalvalin.projects.core.timer.list.presenter.TimeEntryItemPresenter;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import app.timer.TimerRepository;

public final class TaskDetailsBoardFactory implements Factory<TimeEntryItemPresenter> {
	/**
	 * Shared by every get() call; all construction logic lives in the module's
	 * createTimersPresenter.
	 */
	private final TaskViewerModule module;

	private final Provider<TimerRepository> repositoryProvider;

	private final Provider<HapticFeedbackController> utilProvider;

	private final Provider<TimeEntryItemActions> actionsProvider;

	public TaskDetailsBoardFactory(TaskViewerModule module, Provider<TimerRepository> repositoryProvider, Provider<HapticFeedbackController> utilProvider, Provider<TimeEntryItemActions> actionsProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.utilProvider = utilProvider;
		this.actionsProvider = actionsProvider;
	}

	public static TaskDetailsBoardFactory create(TaskViewerModule module, Provider<TimerRepository> repositoryProvider, Provider<HapticFeedbackController> utilProvider, Provider<TimeEntryItemActions> actionsProvider) {
		return new TaskDetailsBoardFactory(module, repositoryProvider, utilProvider, actionsProvider);
	}

	/**
	 * Returns the timers presenter built from the TimerRepository, the haptic controller and the
	 * time entry actions.
	 */
	public static TimeEntryItemPresenter createTimersPresenter(TaskViewerModule instance,
	                                                  TimerRepository repository, HapticFeedbackController util,
	                                                  TimeEntryItemActions actions) {
		// The static method and the module method share the name createTimersPresenter, but this
		// call resolves to the module's instance method. A null result fails Dagger's non-null
		// check.
		return Preconditions.checkNotNullFromProvides(instance.createTimersPresenter(repository, util, actions));
	}

	@Override
	public TimeEntryItemPresenter get() {
		return createTimersPresenter(module, repositoryProvider.get(), utilProvider.get(), actionsProvider.get());
	}
}
