package com.zalvalin.projects.core.taskcreator.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.attachment.AttachmentView;
import com.zalvalin.projects.core.draft2.DraftCallback;
import com.zalvalin.projects.core.drafts.analytics.DraftActions;
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource;
import com.zalvalin.projects.core.people.source.PersonSource;
import com.zalvalin.projects.core.comparator.name.TagItemProcessor;
import com.zalvalin.projects.core.taskcreator.path.TaskDetailFieldsScreen;
import com.zalvalin.projects.core.taskcreator.path.TaskDetailFieldsView;
import com.zalvalin.projects.core.util.HapticFeedbackController;

import app.locale.ExtendedContract;
import app.task.creator.DraftTaskEditor;

public final class TaskCreatorPresenterFactory implements Factory<TaskDetailFieldsScreen> {
	/**
	 * Every argument goes straight to createTaskCreatorPresenter, in the same order.
	 */
	public static TaskDetailFieldsScreen provideFieldsScreen(TaskCreatorModule instance,
	                                                         DraftTaskEditor draftTask,
	                                                         DraftCallback callback,
	                                                         TaskDetailFieldsView view,
	                                                         AttachmentView attachmentView,
	                                                         PersonSource personInfoSource,
                                                             PersonSource personTeamMembersSource,
	                                                         BoardColumnUiDataSource boardSource,
	                                                         TagItemProcessor processor,
	                                                         ExtendedContract contract,
	                                                         HapticFeedbackController feedback,
	                                                         DraftActions draftActions) {
		// The argument order must match createTaskCreatorPresenter exactly, because the two
		// PersonSource values differ only by position.
		return Preconditions.checkNotNullFromProvides(instance.createTaskCreatorPresenter(draftTask, callback, view, attachmentView, personInfoSource,
                personTeamMembersSource, boardSource,
				processor, contract, feedback, draftActions));
	}
}
