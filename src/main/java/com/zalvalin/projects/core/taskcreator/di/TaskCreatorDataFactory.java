package com.zalvalin.projects.core.taskcreator.di;

import com.zalvalin.projects.core.attachment.AttachmentView;

import app.task.creator.DraftTaskEditor;

public final class TaskCreatorDataFactory implements h.b.c<AttachmentView> {
	/**
	 * Builds the upload attachment presenter around the given draft task editor.
	 */
	public static AttachmentView provideCreatorData(TaskCreatorModule instance, DraftTaskEditor draftTask) {
		return h.b.e_2.d(instance.createUploadAttachmentPresenter(draftTask));
	}
}
