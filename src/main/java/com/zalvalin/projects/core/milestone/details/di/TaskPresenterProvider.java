/*
 * Builds the milestone detail CommentView from seven dependencies. get() pulls the data source,
 * draft comment controller, session labels, processor delegate, link view, scroll presenter and
 * text source from their providers in that order. create then passes them to the module's
 * createPresenter. Each get() queries every provider and calls createPresenter again, and a null
 * result fails the null check.
 */
package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate;
import com.zalvalin.projects.core.detail2.CommentView;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.listing.EntityLinkView;

import app.account.preferences.UserSessionLabels;
import app.comment.draft.DraftCommentView;
import app.milestone.detail.MilestoneDetail;
import app.observable.Identifiable;
import app.ui.html.HtmlRenderer;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory that hands all eight arguments to MilestoneDetailsFactory.createPresenter in
 * order.
 */
public final class TaskPresenterProvider implements Factory<CommentView> {
    private final MilestoneDetailsFactory module;

    private final Provider<MilestoneDetail> dataSourceProvider;

    private final Provider<DraftCommentView> commentControllerProvider;

    private final Provider<UserSessionLabels> userSessionProvider;

    private final Provider<MilestoneProcessorDelegate> modelProvider;

    private final Provider<EntityLinkView> linkContractProvider;

    private final Provider<ItemScrollPresenter<Identifiable>> scrollPresenterProvider;

    private final Provider<HtmlRenderer.TextSource> textSourceProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public TaskPresenterProvider(MilestoneDetailsFactory module, Provider<MilestoneDetail> dataSourceProvider, Provider<DraftCommentView> commentControllerProvider, Provider<UserSessionLabels> userSessionProvider, Provider<MilestoneProcessorDelegate> modelProvider, Provider<EntityLinkView> linkContractProvider, Provider<ItemScrollPresenter<Identifiable>> scrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.commentControllerProvider = commentControllerProvider;
        this.userSessionProvider = userSessionProvider;
        this.modelProvider = modelProvider;
        this.linkContractProvider = linkContractProvider;
        this.scrollPresenterProvider = scrollPresenterProvider;
        this.textSourceProvider = textSourceProvider;
    }

    public static CommentView create(MilestoneDetailsFactory instance, MilestoneDetail dataSource,
            DraftCommentView commentController, UserSessionLabels userSession,
            MilestoneProcessorDelegate model, EntityLinkView linkContract, ItemScrollPresenter<Identifiable> scrollPresenter, HtmlRenderer.TextSource textSource) {
        // The module is the receiver rather than an argument, so createPresenter gets seven values
        // in constructor order. A null return throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(dataSource, commentController, userSession, model, linkContract, scrollPresenter, textSource));
    }

    @Override
    public CommentView get() {
        // Java evaluates these arguments left to right, so the data source is obtained before the
        // comment controller and the rest.
        return create(module, dataSourceProvider.get(), commentControllerProvider.get(), userSessionProvider.get(), modelProvider.get(), linkContractProvider.get(), scrollPresenterProvider.get(), textSourceProvider.get());
    }
}
