package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.creator.DraftTaskOperations;

public final class TaskDetailsRepositoryFactory implements Factory<DraftTaskOperations> {
	/**
	 * Despite the method name, the module call creates a subtask interactor, typed as
	 * DraftTaskOperations.
	 */
	public static DraftTaskOperations provideRepository(TaskViewerModule instance, CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideCreateSubtaskInteractor(injector));
	}
}
