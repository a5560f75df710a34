/*
 * Supplies the DraftTaskEditor that the creator's other factories take as input. The module builds
 * it from the CoreComponent2 that injectorProvider yields. Each get() asks the provider for the
 * component and then calls the module again, so no editor is cached here.
 */
package com.zalvalin.projects.core.taskcreator.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.creator.DraftTaskEditor;

public final class TaskCreatorModuleFactory implements Factory<DraftTaskEditor> {
	private final TaskCreatorModule module;

	private final Provider<CoreComponent2> injectorProvider;

	public TaskCreatorModuleFactory(TaskCreatorModule module, Provider<CoreComponent2> injectorProvider) {
		this.module = module;
		this.injectorProvider = injectorProvider;
	}

	public static TaskCreatorModuleFactory create(TaskCreatorModule module, Provider<CoreComponent2> injectorProvider) {
		return new TaskCreatorModuleFactory(module, injectorProvider);
	}

	/**
	 * The module builds the editor from the CoreComponent2. The result is passed through Preconditions.checkNotNullFromProvides
	 * before it is returned.
	 */
	public static DraftTaskEditor provideCreateTaskInteractor(TaskCreatorModule instance,
	                                                          CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.getCreateTaskInteractor2(injector));
	}

	@Override
	public DraftTaskEditor get() {
		// The component is fetched first, so if its provider fails, the module method is never
		// called.
		return provideCreateTaskInteractor(module, injectorProvider.get());
	}
}
