package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.base.comments.CommentView;
import com.zalvalin.projects.core.listing.EntityLinkView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.task.detail2.TaskDetailPresenter2;

import app.comment.draft.DraftCommentView;
import app.account.preferences.UserSessionLabels;
import app.task.detail.TaskListView;
import app.ui.html.HtmlRenderer;
import platform.modules.ui.widgets.scroll.ScrollItem;

public final class TaskDetailsPresenterProvider implements Factory<CommentView> {
	/**
	 * Forwards all seven arguments to createCommentsPresenter in declared order. deps has the
	 * TaskDetailPresenter2 type, which TaskDetailsDepsFactory produces.
	 */
	public static CommentView providePresenter(TaskViewerModule instance,
	                                           TaskListView helper,
	                                           DraftCommentView draftCommentView,
	                                           UserSessionLabels labels,
	                                           TaskDetailPresenter2 deps,
	                                           EntityLinkView view,
	                                           ItemScrollPresenter<ScrollItem> scrollPresenter,
	                                           HtmlRenderer.TextSource textSource) {
		return Preconditions.checkNotNullFromProvides(instance.createCommentsPresenter(helper, draftCommentView, labels, deps, view, scrollPresenter,
				textSource));
	}
}
