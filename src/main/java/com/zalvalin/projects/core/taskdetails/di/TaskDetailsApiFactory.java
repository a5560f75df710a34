package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.comment.draft.DraftCommentView;

public final class TaskDetailsApiFactory implements Factory<DraftCommentView> {
	/**
	 * Its DraftCommentView output is the type that TaskDetailsCommentFactory and the comments
	 * presenter take.
	 */
	public static DraftCommentView provideApi(TaskViewerModule instance, CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideCreateCommentInteractor(injector));
	}
}
