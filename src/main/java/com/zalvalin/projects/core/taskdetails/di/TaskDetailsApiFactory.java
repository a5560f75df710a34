/*
 * Supplies the DraftCommentView that TaskDetailsCommentFactory and TaskDetailsPresenterProvider
 * take as input. The module's provideCreateCommentInteractor builds it from the CoreComponent2.
 * The component is read from its provider on each get(), and nothing is cached here.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.comment.draft.DraftCommentView;

public final class TaskDetailsApiFactory implements Factory<DraftCommentView> {
	private final TaskViewerModule module;

	private final Provider<CoreComponent2> injectorProvider;

	public TaskDetailsApiFactory(TaskViewerModule module, Provider<CoreComponent2> injectorProvider) {
		this.module = module;
		this.injectorProvider = injectorProvider;
	}

	public static TaskDetailsApiFactory create(TaskViewerModule module, Provider<CoreComponent2> injectorProvider) {
		return new TaskDetailsApiFactory(module, injectorProvider);
	}

	/**
	 * Throws NullPointerException through Dagger's check if the module returns null.
	 */
	public static DraftCommentView provideApi(TaskViewerModule instance, CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideCreateCommentInteractor(injector));
	}

	@Override
	public DraftCommentView get() {
		return provideApi(module, injectorProvider.get());
	}
}
