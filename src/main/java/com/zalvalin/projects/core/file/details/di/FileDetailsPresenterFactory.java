package com.zalvalin.projects.core.file.details.di;

import app.account.preferences.UserSessionLabels;
import app.comment.draft.DraftCommentView;
import app.comments.presenter.AttachmentHost;
import app.observable.Identifiable;
import app.ui.html.HtmlRenderer;

import com.zalvalin.projects.core.detail2.CommentView;
import com.zalvalin.projects.core.file.details.model.FileProcessorDelegate;
import com.zalvalin.projects.core.formatting.ItemScrollPresenter;
import com.zalvalin.projects.core.listing.EntityLinkView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has only a static method, so the caller supplies the module instance and every dependency
 * already resolved.
 */
public final class FileDetailsPresenterFactory implements Factory<CommentView> {
    /**
     * Arguments are forwarded to FileDetailsModule.providePresenter in this order. A null result
     * throws NullPointerException instead of being injected.
     */
    public static CommentView providePresenter(FileDetailsModule fileDetailsModule, AttachmentHost attachmentHost, DraftCommentView draftCommentView, UserSessionLabels userSessionLabels, FileProcessorDelegate fileProcessorDelegate, EntityLinkView entityLinkView, ItemScrollPresenter<Identifiable> itemScrollPresenter, HtmlRenderer.TextSource textSource) {
        CommentView providePresenter = fileDetailsModule.providePresenter(attachmentHost, draftCommentView, userSessionLabels, fileProcessorDelegate, entityLinkView, itemScrollPresenter, textSource);
        Preconditions.checkNotNullFromProvides(providePresenter);
        return providePresenter;
    }
}
