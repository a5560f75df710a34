package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate;
import com.zalvalin.projects.core.shared.detail.CommentView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.listing.EntityLinkView;

import app.account.preferences.UserSessionLabels;
import app.comment.draft.DraftCommentView;
import app.milestone.detail.MilestoneDetail;
import app.observable.Identifiable;
import app.ui.html.HtmlRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static-only factory that hands all eight arguments to MilestoneDetailsFactory.createPresenter in
 * order.
 */
public final class TaskPresenterProvider implements Factory<CommentView> {

    public static CommentView create(MilestoneDetailsFactory instance, MilestoneDetail dataSource,
            DraftCommentView commentController, UserSessionLabels userSession,
            MilestoneProcessorDelegate model, EntityLinkView linkContract, ItemScrollPresenter<Identifiable> scrollPresenter, HtmlRenderer.TextSource textSource) {
        // The argument order must match createPresenter's parameter list. Swapping two arguments
        // of the same type would not be caught at compile time.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(dataSource, commentController, userSession, model, linkContract, scrollPresenter, textSource));
    }
}
