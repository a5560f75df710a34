/*
 * Builds an AttachmentView for the task creator by handing a DraftTaskEditor to the module's
 * createUploadAttachmentPresenter. get() pulls the editor from its provider on every call, so the
 * factory holds no instance of its own.
 */
package com.zalvalin.projects.core.taskcreator.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.attachment.AttachmentView;

import app.task.creator.DraftTaskEditor;

public final class TaskCreatorDataFactory implements Factory<AttachmentView> {
	private final TaskCreatorModule module;

	private final Provider<DraftTaskEditor> draftTaskProvider;

	public TaskCreatorDataFactory(TaskCreatorModule module, Provider<DraftTaskEditor> draftTaskProvider) {
		this.module = module;
		this.draftTaskProvider = draftTaskProvider;
	}

	public static TaskCreatorDataFactory create(TaskCreatorModule module, Provider<DraftTaskEditor> draftTaskProvider) {
		return new TaskCreatorDataFactory(module, draftTaskProvider);
	}

	/**
	 * Static so a caller that already holds an editor can skip the provider. If the module returns
	 * null, Dagger's checkNotNullFromProvides throws NullPointerException.
	 */
	public static AttachmentView provideCreatorData(TaskCreatorModule instance, DraftTaskEditor draftTask) {
		return Preconditions.checkNotNullFromProvides(instance.createUploadAttachmentPresenter(draftTask));
	}

	@Override
	public AttachmentView get() {
		return provideCreatorData(module, draftTaskProvider.get());
	}
}
