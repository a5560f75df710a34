package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.attachment.AttachmentView;

import app.comment.draft.DraftCommentView;

public final class TaskDetailsCommentFactory implements Factory<AttachmentView> {
	/**
	 * Comment attachments are built on a DraftCommentView, the type TaskDetailsApiFactory
	 * provides.
	 */
	public static AttachmentView provideComment(TaskViewerModule instance, DraftCommentView api) {
		return Preconditions.checkNotNullFromProvides(instance.createCommentCreator(api));
	}
}
