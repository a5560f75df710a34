package com.zalvalin.projects.core.taskcreator.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.creator.DraftTaskEditor;

public final class TaskCreatorModuleFactory implements Factory<DraftTaskEditor> {
	/**
	 * The module builds the editor from the CoreComponent2. The result is passed through Preconditions.checkNotNullFromProvides
	 * before it is returned.
	 */
	public static DraftTaskEditor provideCreateTaskInteractor(TaskCreatorModule instance,
	                                                          CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.getCreateTaskInteractor2(injector));
	}
}
