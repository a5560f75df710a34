/*
 * Assembles the TaskDetailPresenter2 by passing ten collaborators to the module's
 * createTaskProcessorDelegate. These are a TaskDetailPresenter, person sources, a person list
 * adapter, and subtask, file, comment, board column and time log helpers. Its output is the type
 * TaskDetailsPresenterProvider takes as its deps input. Each get() resolves every provider and
 * then calls the module, so a new object is produced unless instances are reused upstream.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter;
import com.zalvalin.projects.core.comment.processor.CommentListProcessor;
import com.zalvalin.projects.core.mention.people.PersonListAdapter;
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource;
import com.zalvalin.projects.core.people.source.PersonInfoSource;
import com.zalvalin.projects.core.people.source.PersonInfoLazySource;
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter;
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter2;
import com.zalvalin.projects.core.subtasks.model.SubtasksUiModelProcessor;
import com.zalvalin.projects.core.timelog.list.TimeLogItemsFactory;

public final class TaskDetailsDepsFactory implements Factory<TaskDetailPresenter2> {
	private final TaskViewerModule module;

	private final Provider<TaskDetailPresenter> fieldsProvider;

	private final Provider<PersonInfoSource> sourceProvider;

	private final Provider<PersonListAdapter> apiProvider;

	private final Provider<SubtasksUiModelProcessor> viewProvider;

	private final Provider<ProjectsFileConverterAdapter> resourcesProvider;

	private final Provider<CommentListProcessor> helperProvider;

	/**
	 * This has the same PersonInfoSource type as sourceProvider, so only position keeps them
	 * apart. A swap would compile and quietly trade the two sources.
	 */
	private final Provider<PersonInfoSource> repositoryProvider;

	/**
	 * The lazy person source, distinct in type from the two PersonInfoSource providers.
	 */
	private final Provider<PersonInfoLazySource> boardProvider;

	private final Provider<BoardColumnUiDataSource> commentProvider;

	private final Provider<TimeLogItemsFactory> tracerProvider;

	/**
	 * Only stores the providers; nothing is resolved until get().
	 */
	public TaskDetailsDepsFactory(TaskViewerModule module,
	                              Provider<TaskDetailPresenter> fieldsProvider,
	                              Provider<PersonInfoSource> sourceProvider,
	                              Provider<PersonListAdapter> apiProvider,
	                              Provider<SubtasksUiModelProcessor> viewProvider,
	                              Provider<ProjectsFileConverterAdapter> resourcesProvider,
	                              Provider<CommentListProcessor> helperProvider,
	                              Provider<PersonInfoSource> repositoryProvider,
	                              Provider<PersonInfoLazySource> boardProvider,
	                              Provider<BoardColumnUiDataSource> commentProvider,
	                              Provider<TimeLogItemsFactory> tracerProvider) {
		this.module = module;
		this.fieldsProvider = fieldsProvider;
		this.sourceProvider = sourceProvider;
		this.apiProvider = apiProvider;
		this.viewProvider = viewProvider;
		this.resourcesProvider = resourcesProvider;
		this.helperProvider = helperProvider;
		this.repositoryProvider = repositoryProvider;
		this.boardProvider = boardProvider;
		this.commentProvider = commentProvider;
		this.tracerProvider = tracerProvider;
	}

	@Override
	public TaskDetailPresenter2 get() {
		// Providers are invoked left to right, and their values are passed strictly by position.
		// sourceProvider's value becomes the repository parameter, repositoryProvider's becomes
		// personList, boardProvider's becomes presenter, commentProvider's becomes board and
		// tracerProvider's becomes processor. Follow the types when changing this call.
		return provideDeps(module, fieldsProvider.get(), sourceProvider.get(), apiProvider.get(), viewProvider.get(),
				resourcesProvider.get(), helperProvider.get(), repositoryProvider.get(), boardProvider.get(), commentProvider.get(), tracerProvider.get());
	}

	/**
	 * Same effect as the constructor, with an identical parameter order.
	 */
	public static TaskDetailsDepsFactory create(TaskViewerModule module,
	                                            Provider<TaskDetailPresenter> fieldsProvider,
	                                            Provider<PersonInfoSource> sourceProvider,
	                                            Provider<PersonListAdapter> apiProvider,
	                                            Provider<SubtasksUiModelProcessor> viewProvider,
	                                            Provider<ProjectsFileConverterAdapter> resourcesProvider,
	                                            Provider<CommentListProcessor> helperProvider,
	                                            Provider<PersonInfoSource> repositoryProvider,
	                                            Provider<PersonInfoLazySource> boardProvider,
	                                            Provider<BoardColumnUiDataSource> commentProvider,
	                                            Provider<TimeLogItemsFactory> tracerProvider) {
		return new TaskDetailsDepsFactory(module, fieldsProvider, sourceProvider, apiProvider, viewProvider, resourcesProvider, helperProvider, repositoryProvider, boardProvider, commentProvider, tracerProvider);
	}

	/**
	 * Static so a caller with ready instances can skip the providers. Parameters reach
	 * createTaskProcessorDelegate in the order they arrive here. If the module returns null,
	 * Dagger's checkNotNullFromProvides throws NullPointerException.
	 */
	public static TaskDetailPresenter2 provideDeps(TaskViewerModule instance,
	                                               TaskDetailPresenter fields,
	                                               PersonInfoSource repository,
	                                               PersonListAdapter api,
	                                               SubtasksUiModelProcessor view,
	                                               ProjectsFileConverterAdapter resources,
	                                               CommentListProcessor helper,
	                                               PersonInfoSource personList,
	                                               PersonInfoLazySource presenter,
	                                               BoardColumnUiDataSource board,
	                                               TimeLogItemsFactory processor) {
		return Preconditions.checkNotNullFromProvides(instance.createTaskProcessorDelegate(fields, repository, api, view, resources, helper, personList,
				presenter, board, processor));
	}
}
