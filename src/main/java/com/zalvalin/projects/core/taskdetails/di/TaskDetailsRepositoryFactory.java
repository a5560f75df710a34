package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.creator.DraftTaskOperations;

public final class TaskDetailsRepositoryFactory implements h.b.c<DraftTaskOperations> {
	/**
	 * Despite the method name, the module call creates a subtask interactor, typed as
	 * DraftTaskOperations.
	 */
	public static DraftTaskOperations provideRepository(TaskViewerModule instance, CoreComponent2 injector) {
		return h.b.e_2.d(instance.provideCreateSubtaskInteractor(injector));
	}
}
