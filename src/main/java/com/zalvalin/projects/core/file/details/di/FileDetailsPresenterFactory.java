/*
 * Builds a CommentView from seven dependencies by delegating to FileDetailsModule.createPresenter.
 * Unlike the launcher factories, it holds a module instance passed in at construction rather than
 * a static singleton. Each dependency arrives as a Provider and is fetched again on every get().
 * The factory itself never keeps a presenter, so any reuse has to come from the module or the
 * providers.
 */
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
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * The static method takes the module instance and every dependency already resolved; get()
 * resolves them from the providers.
 */
public final class FileDetailsPresenterFactory implements Factory<CommentView> {
    /**
     * A plain instance, not a Provider: it stays fixed for the factory's lifetime. get() passes it
     * first to providePresenter, where it becomes the receiver of createPresenter, so a null
     * module fails there with NullPointerException.
     */
    private final FileDetailsModule module;

    private final Provider<AttachmentHost> attachmentHostProvider;

    private final Provider<DraftCommentView> draftCommentViewProvider;

    private final Provider<UserSessionLabels> userSessionLabelsProvider;

    private final Provider<FileProcessorDelegate> fileProcessorDelegateProvider;

    private final Provider<EntityLinkView> entityLinkViewProvider;

    /**
     * Generic over Identifiable. Java generics are invariant, so a provider of an
     * ItemScrollPresenter for a narrower element type cannot be passed here.
     */
    private final Provider<ItemScrollPresenter<Identifiable>> itemScrollPresenterProvider;

    private final Provider<HtmlRenderer.TextSource> textSourceProvider;

    /**
     * Stores all eight arguments without resolving any provider or calling the module.
     */
    public FileDetailsPresenterFactory(FileDetailsModule module, Provider<AttachmentHost> attachmentHostProvider, Provider<DraftCommentView> draftCommentViewProvider, Provider<UserSessionLabels> userSessionLabelsProvider, Provider<FileProcessorDelegate> fileProcessorDelegateProvider, Provider<EntityLinkView> entityLinkViewProvider, Provider<ItemScrollPresenter<Identifiable>> itemScrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
        this.module = module;
        this.attachmentHostProvider = attachmentHostProvider;
        this.draftCommentViewProvider = draftCommentViewProvider;
        this.userSessionLabelsProvider = userSessionLabelsProvider;
        this.fileProcessorDelegateProvider = fileProcessorDelegateProvider;
        this.entityLinkViewProvider = entityLinkViewProvider;
        this.itemScrollPresenterProvider = itemScrollPresenterProvider;
        this.textSourceProvider = textSourceProvider;
    }

    public static FileDetailsPresenterFactory create(FileDetailsModule module, Provider<AttachmentHost> attachmentHostProvider, Provider<DraftCommentView> draftCommentViewProvider, Provider<UserSessionLabels> userSessionLabelsProvider, Provider<FileProcessorDelegate> fileProcessorDelegateProvider, Provider<EntityLinkView> entityLinkViewProvider, Provider<ItemScrollPresenter<Identifiable>> itemScrollPresenterProvider, Provider<HtmlRenderer.TextSource> textSourceProvider) {
        return new FileDetailsPresenterFactory(module, attachmentHostProvider, draftCommentViewProvider, userSessionLabelsProvider, fileProcessorDelegateProvider, entityLinkViewProvider, itemScrollPresenterProvider, textSourceProvider);
    }

    /**
     * Arguments are forwarded to FileDetailsModule.createPresenter in this order. A null result
     * throws NullPointerException instead of being injected.
     */
    public static CommentView providePresenter(FileDetailsModule fileDetailsModule, AttachmentHost attachmentHost, DraftCommentView draftCommentView, UserSessionLabels userSessionLabels, FileProcessorDelegate fileProcessorDelegate, EntityLinkView entityLinkView, ItemScrollPresenter<Identifiable> itemScrollPresenter, HtmlRenderer.TextSource textSource) {
        // The module is the receiver, not an argument, so seven values are forwarded: attachment
        // host, draft comment view, session labels, processor delegate, link view, scroll
        // presenter and text source.
        CommentView providePresenter = fileDetailsModule.createPresenter(attachmentHost, draftCommentView, userSessionLabels, fileProcessorDelegate, entityLinkView, itemScrollPresenter, textSource);
        Preconditions.checkNotNullFromProvides(providePresenter);
        return providePresenter;
    }

    @Override
    public CommentView get() {
        // Providers are resolved left to right, from attachmentHostProvider to textSourceProvider,
        // once each per call. If one throws, the later providers are skipped and the module is
        // never called.
        return providePresenter(module, attachmentHostProvider.get(), draftCommentViewProvider.get(), userSessionLabelsProvider.get(), fileProcessorDelegateProvider.get(), entityLinkViewProvider.get(), itemScrollPresenterProvider.get(), textSourceProvider.get());
    }
}
