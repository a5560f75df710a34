/*
 * Creates a TaskDeleteEntityFeedback by calling its constructor directly with a ScreenPresenter,
 * an InAppErrorNotifier and a HapticFeedbackController; no module is involved. get() fetches all
 * three from their providers on every call and returns a new object each time.
 */
package com.zalvalin.projects.core.taskdelete;

import com.zalvalin.projects.core.notification.InAppErrorNotifier;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskDetailPresenterFactory implements Factory<TaskDeleteEntityFeedback> {
	private final Provider<ScreenPresenter> viewProvider;

	private final Provider<InAppErrorNotifier> analyticsProvider;

	private final Provider<HapticFeedbackController> utilProvider;

	public TaskDetailPresenterFactory(Provider<ScreenPresenter> viewProvider,
			Provider<InAppErrorNotifier> analyticsProvider, Provider<HapticFeedbackController> utilProvider) {
		this.viewProvider = viewProvider;
		this.analyticsProvider = analyticsProvider;
		this.utilProvider = utilProvider;
	}

	@Override
	public TaskDeleteEntityFeedback get() {
		// The providers are queried in argument order before construction.
		return newInstance(viewProvider.get(), analyticsProvider.get(), utilProvider.get());
	}

	public static TaskDetailPresenterFactory create(
			Provider<ScreenPresenter> viewProvider,
			Provider<InAppErrorNotifier> analyticsProvider,
			Provider<HapticFeedbackController> utilProvider) {
		return new TaskDetailPresenterFactory(viewProvider, analyticsProvider, utilProvider);
	}

	/**
	 * A constructor never yields null, so unlike the module-backed factories no
	 * checkNotNullFromProvides call is needed here.
	 */
	public static TaskDeleteEntityFeedback newInstance(ScreenPresenter view,
			InAppErrorNotifier analytics, HapticFeedbackController util) {
		return new TaskDeleteEntityFeedback(view, analytics, util);
	}
}
