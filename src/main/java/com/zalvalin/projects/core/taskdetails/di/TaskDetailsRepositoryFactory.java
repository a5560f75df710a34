/*
 * Supplies a DraftTaskOperations built by the module's provideCreateSubtaskInteractor from the
 * CoreComponent2. Each get() pulls the component from its provider and calls the module again, so
 * nothing is cached in the factory.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.creator.DraftTaskOperations;

public final class TaskDetailsRepositoryFactory implements Factory<DraftTaskOperations> {
	private final TaskViewerModule module;

	private final Provider<CoreComponent2> injectorProvider;

	public TaskDetailsRepositoryFactory(TaskViewerModule module, Provider<CoreComponent2> injectorProvider) {
		this.module = module;
		this.injectorProvider = injectorProvider;
	}

	public static TaskDetailsRepositoryFactory create(TaskViewerModule module, Provider<CoreComponent2> injectorProvider) {
		return new TaskDetailsRepositoryFactory(module, injectorProvider);
	}

	/**
	 * Static so a caller with the component at hand can bypass the provider. A null module result
	 * throws through Dagger's check.
	 */
	public static DraftTaskOperations provideRepository(TaskViewerModule instance, CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideCreateSubtaskInteractor(injector));
	}

	@Override
	public DraftTaskOperations get() {
		return provideRepository(module, injectorProvider.get());
	}
}
