package com.zalvalin.projects.core.taskcreator.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.attachment.AttachmentView;

import app.task.creator.DraftTaskEditor;

public final class TaskCreatorDataFactory implements Factory<AttachmentView> {
	/**
	 * Builds the upload attachment presenter around the given draft task editor.
	 */
	public static AttachmentView provideCreatorData(TaskCreatorModule instance, DraftTaskEditor draftTask) {
		return Preconditions.checkNotNullFromProvides(instance.createUploadAttachmentPresenter(draftTask));
	}
}
