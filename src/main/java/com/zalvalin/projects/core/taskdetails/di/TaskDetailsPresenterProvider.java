/*
 * Produces the CommentView for task details by handing seven dependencies to the module's
 * createCommentsPresenter. Three of them match the types returned by other factories here: the
 * TaskListView from TaskDetailsHelperFactory, the DraftCommentView from TaskDetailsApiFactory and
 * the TaskDetailPresenter2 from TaskDetailsDepsFactory. Each get() resolves all seven providers,
 * left to right, and then calls the module.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.detail2.CommentView;
import com.zalvalin.projects.core.listing.EntityLinkView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter2;

import app.comment.draft.DraftCommentView;
import app.account.preferences.UserSessionLabels;
import app.task.detail.TaskListView;
import app.ui.html.HtmlRenderer;
import app.observable.Identifiable;

public final class TaskDetailsPresenterProvider implements Factory<CommentView> {
	private final TaskViewerModule module;

	private final Provider<TaskListView> helperProvider;

	private final Provider<DraftCommentView> draftCommentViewProvider;

	private final Provider<UserSessionLabels> labelsProvider;

	private final Provider<TaskDetailPresenter2> depsProvider;

	private final Provider<EntityLinkView> viewProvider;

	/**
	 * The type argument is Identifiable, so the binding must be exactly
	 * ItemScrollPresenter<Identifiable>; a presenter over another element type is a different key.
	 */
	private final Provider<ItemScrollPresenter<Identifiable>> scrollPresenterProvider;

	/**
	 * This is the nested TextSource type of HtmlRenderer, not an HtmlAdapter.
	 */
	private final Provider<HtmlRenderer.TextSource> textSourceProvider;

	/**
	 * Only stores the providers; resolving any of them waits until get().
	 */
	public TaskDetailsPresenterProvider(TaskViewerModule module, Provider<TaskListView> helperProvider, Provider<DraftCommentView> draftCommentViewProvider, Provider<UserSessionLabels> labelsProvider, Provider<TaskDetailPresenter2> depsProvider, Provider<EntityLinkView> viewProvider, Provider<ItemScrollPresenter<Identifiable>> scrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
		this.module = module;
		this.helperProvider = helperProvider;
		this.draftCommentViewProvider = draftCommentViewProvider;
		this.labelsProvider = labelsProvider;
		this.depsProvider = depsProvider;
		this.viewProvider = viewProvider;
		this.scrollPresenterProvider = scrollPresenterProvider;
		this.textSourceProvider = textSourceProvider;
	}

	public static TaskDetailsPresenterProvider create(TaskViewerModule module, Provider<TaskListView> helperProvider, Provider<DraftCommentView> draftCommentViewProvider, Provider<UserSessionLabels> labelsProvider, Provider<TaskDetailPresenter2> depsProvider, Provider<EntityLinkView> viewProvider, Provider<ItemScrollPresenter<Identifiable>> scrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
		return new TaskDetailsPresenterProvider(module, helperProvider, draftCommentViewProvider, labelsProvider, depsProvider, viewProvider, scrollPresenterProvider, textSourceProvider);
	}

	/**
	 * Static so prepared instances can be passed in directly. Arguments reach
	 * createCommentsPresenter in the order received, and Dagger's checkNotNullFromProvides rejects
	 * a null result with a NullPointerException.
	 */
	public static CommentView providePresenter(TaskViewerModule instance,
	                                           TaskListView helper,
	                                           DraftCommentView draftCommentView,
	                                           UserSessionLabels labels,
	                                           TaskDetailPresenter2 deps,
	                                           EntityLinkView view,
	                                           ItemScrollPresenter<Identifiable> scrollPresenter,
	                                           HtmlRenderer.TextSource textSource) {
		return Preconditions.checkNotNullFromProvides(instance.createCommentsPresenter(helper, draftCommentView, labels, deps, view, scrollPresenter,
				textSource));
	}

	@Override
	public CommentView get() {
		// If any provider throws, the ones after it are never called and no CommentView is built.
		return providePresenter(module, helperProvider.get(), draftCommentViewProvider.get(), labelsProvider.get(), depsProvider.get(), viewProvider.get(), scrollPresenterProvider.get(), textSourceProvider.get());
	}
}
