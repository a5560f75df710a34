package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.injection.CoreComponent2;

import app.comment.draft.DraftCommentView;

public final class TaskDetailsApiFactory implements h.b.c<DraftCommentView> {
	/**
	 * Its DraftCommentView output is the type that TaskDetailsCommentFactory and the comments
	 * presenter take.
	 */
	public static DraftCommentView provideApi(TaskViewerModule instance, CoreComponent2 injector) {
		return h.b.e_2.d(instance.provideCreateCommentInteractor(injector));
	}
}
