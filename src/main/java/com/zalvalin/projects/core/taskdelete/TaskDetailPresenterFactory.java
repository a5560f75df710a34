package com.zalvalin.projects.core.taskdelete;

import com.zalvalin.projects.core.notification.InAppErrorNotifier;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import h.b.c;

/**
 * The field names do not follow their types: viewProvider holds the ScreenPresenter,
 * analyticsProvider the InAppErrorNotifier and utilProvider the HapticFeedbackController.
 */
public final class TaskDetailPresenterFactory implements c<TaskDeleteEntityFeedback> {
	private final i.a.a<ScreenPresenter> viewProvider;

	private final i.a.a<InAppErrorNotifier> analyticsProvider;

	private final i.a.a<HapticFeedbackController> utilProvider;

	public TaskDetailPresenterFactory(i.a.a<ScreenPresenter> viewProvider,
			i.a.a<InAppErrorNotifier> analyticsProvider, i.a.a<HapticFeedbackController> utilProvider) {
		this.viewProvider = viewProvider;
		this.analyticsProvider = analyticsProvider;
		this.utilProvider = utilProvider;
	}

	@Override
	public TaskDeleteEntityFeedback get() {
		// Calls get() on all three held objects every time, so each call builds a new
		// TaskDeleteEntityFeedback.
		return newInstance(viewProvider.get(), analyticsProvider.get(), utilProvider.get());
	}

	public static TaskDetailPresenterFactory create(
			i.a.a<ScreenPresenter> viewProvider,
			i.a.a<InAppErrorNotifier> analyticsProvider,
			i.a.a<HapticFeedbackController> utilProvider) {
		return new TaskDetailPresenterFactory(viewProvider, analyticsProvider, utilProvider);
	}

	public static TaskDeleteEntityFeedback newInstance(ScreenPresenter view,
			InAppErrorNotifier analytics, HapticFeedbackController util) {
		return new TaskDeleteEntityFeedback(view, analytics, util);
	}
}
