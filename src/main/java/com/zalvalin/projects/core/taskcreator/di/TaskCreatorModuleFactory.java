package com.zalvalin.projects.core.taskcreator.di;

import com.zalvalin.projects.core.injection.CoreComponent2;

import app.task.creator.DraftTaskEditor;

public final class TaskCreatorModuleFactory implements h.b.c<DraftTaskEditor> {
	/**
	 * The module builds the editor from the CoreComponent2. The result is passed through h.b.e_2.d
	 * before it is returned.
	 */
	public static DraftTaskEditor provideCreateTaskInteractor(TaskCreatorModule instance,
	                                                          CoreComponent2 injector) {
		return h.b.e_2.d(instance.getCreateTaskInteractor2(injector));
	}
}
