package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.attachment.AttachmentView;

import app.comment.draft.DraftCommentView;

public final class TaskDetailsCommentFactory implements h.b.c<AttachmentView> {
	/**
	 * Comment attachments are built on a DraftCommentView, the type TaskDetailsApiFactory
	 * provides.
	 */
	public static AttachmentView provideComment(TaskViewerModule instance, DraftCommentView api) {
		return h.b.e_2.d(instance.createCommentCreator(api));
	}
}
