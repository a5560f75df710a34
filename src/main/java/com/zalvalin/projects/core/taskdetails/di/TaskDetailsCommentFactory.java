/*
 * Wraps a DraftCommentView, the type TaskDetailsApiFactory produces, into an AttachmentView
 * through the module's createCommentCreator. The comment view is fetched from its provider on
 * every get(), so this factory keeps no instance.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.attachment.AttachmentView;

import app.comment.draft.DraftCommentView;

public final class TaskDetailsCommentFactory implements Factory<AttachmentView> {
	private final TaskViewerModule module;

	private final Provider<DraftCommentView> apiProvider;

	public TaskDetailsCommentFactory(TaskViewerModule module, Provider<DraftCommentView> apiProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
	}

	public static TaskDetailsCommentFactory create(TaskViewerModule module, Provider<DraftCommentView> apiProvider) {
		return new TaskDetailsCommentFactory(module, apiProvider);
	}

	/**
	 * A null from the module triggers Dagger's NullPointerException rather than being returned.
	 */
	public static AttachmentView provideComment(TaskViewerModule instance, DraftCommentView api) {
		return Preconditions.checkNotNullFromProvides(instance.createCommentCreator(api));
	}

	@Override
	public AttachmentView get() {
		return provideComment(module, apiProvider.get());
	}
}
