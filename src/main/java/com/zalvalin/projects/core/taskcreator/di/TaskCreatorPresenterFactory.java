/*
 * Produces the TaskDetailFieldsScreen for the task creator form by passing eleven dependencies to
 * the module's createTaskCreatorPresenter. It sits at the end of the creator chain. Its
 * DraftTaskEditor input is the type TaskCreatorModuleFactory returns, and its AttachmentView input
 * is the type TaskCreatorDataFactory returns, which that factory itself builds from a
 * DraftTaskEditor. Each get() resolves every provider afresh, so a new screen object results
 * unless the providers themselves reuse instances.
 */
package com.zalvalin.projects.core.taskcreator.di;

import dagger.internal.Factory;
import javax.inject.Provider;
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
	 * The module's createTaskCreatorPresenter does the actual construction; this factory only
	 * gathers the arguments.
	 */
	private final TaskCreatorModule module;

	private final Provider<DraftTaskEditor> draftTaskProvider;

	private final Provider<DraftCallback> callbackProvider;

	private final Provider<TaskDetailFieldsView> viewProvider;

	/**
	 * Matches the AttachmentView type that TaskCreatorDataFactory builds around the same editor
	 * type.
	 */
	private final Provider<AttachmentView> attachmentViewProvider;

	private final Provider<PersonSource> personInfoSourceProvider;

	/**
	 * This has the same type as personInfoSourceProvider, so the compiler cannot catch a swap
	 * between the two. Their order in the constructor, in get() and in the module call must stay
	 * aligned.
	 */
	private final Provider<PersonSource> personTeamMembersSourceProvider;

	private final Provider<BoardColumnUiDataSource> boardSourceProvider;

	private final Provider<TagItemProcessor> processorProvider;

	private final Provider<ExtendedContract> contractProvider;

	private final Provider<HapticFeedbackController> feedbackProvider;

	private final Provider<DraftActions> draftActionsProvider;

	/**
	 * Only stores the providers, so no dependency is created until get() runs.
	 */
	public TaskCreatorPresenterFactory(TaskCreatorModule module, Provider<DraftTaskEditor> draftTaskProvider, Provider<DraftCallback> callbackProvider, Provider<TaskDetailFieldsView> viewProvider, Provider<AttachmentView> attachmentViewProvider, Provider<PersonSource> personInfoSourceProvider, Provider<PersonSource> personTeamMembersSourceProvider, Provider<BoardColumnUiDataSource> boardSourceProvider, Provider<TagItemProcessor> processorProvider, Provider<ExtendedContract> contractProvider, Provider<HapticFeedbackController> feedbackProvider, Provider<DraftActions> draftActionsProvider) {
		this.module = module;
		this.draftTaskProvider = draftTaskProvider;
		this.callbackProvider = callbackProvider;
		this.viewProvider = viewProvider;
		this.attachmentViewProvider = attachmentViewProvider;
		this.personInfoSourceProvider = personInfoSourceProvider;
		this.personTeamMembersSourceProvider = personTeamMembersSourceProvider;
		this.boardSourceProvider = boardSourceProvider;
		this.processorProvider = processorProvider;
		this.contractProvider = contractProvider;
		this.feedbackProvider = feedbackProvider;
		this.draftActionsProvider = draftActionsProvider;
	}

	/**
	 * Static entry point with the same effect as the constructor; callers rely on this parameter
	 * order.
	 */
	public static TaskCreatorPresenterFactory create(TaskCreatorModule module, Provider<DraftTaskEditor> draftTaskProvider, Provider<DraftCallback> callbackProvider, Provider<TaskDetailFieldsView> viewProvider, Provider<AttachmentView> attachmentViewProvider, Provider<PersonSource> personInfoSourceProvider, Provider<PersonSource> personTeamMembersSourceProvider, Provider<BoardColumnUiDataSource> boardSourceProvider, Provider<TagItemProcessor> processorProvider, Provider<ExtendedContract> contractProvider, Provider<HapticFeedbackController> feedbackProvider, Provider<DraftActions> draftActionsProvider) {
		return new TaskCreatorPresenterFactory(module, draftTaskProvider, callbackProvider, viewProvider, attachmentViewProvider, personInfoSourceProvider, personTeamMembersSourceProvider, boardSourceProvider, processorProvider, contractProvider, feedbackProvider, draftActionsProvider);
	}

	/**
	 * Static so callers with already-built instances can bypass the providers. Arguments go to the
	 * module in the order they arrive. A null return makes Dagger's checkNotNullFromProvides throw
	 * NullPointerException rather than hand out a null screen.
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
		return Preconditions.checkNotNullFromProvides(instance.createTaskCreatorPresenter(draftTask, callback, view, attachmentView, personInfoSource,
                personTeamMembersSource, boardSource,
				processor, contract, feedback, draftActions));
	}

	@Override
	public TaskDetailFieldsScreen get() {
		// Java evaluates these get() calls left to right, so the providers are invoked in field
		// order. An exception from any of them stops the chain before the module runs.
		return provideFieldsScreen(module, draftTaskProvider.get(), callbackProvider.get(), viewProvider.get(), attachmentViewProvider.get(), personInfoSourceProvider.get(), personTeamMembersSourceProvider.get(), boardSourceProvider.get(), processorProvider.get(), contractProvider.get(), feedbackProvider.get(), draftActionsProvider.get());
	}
}
