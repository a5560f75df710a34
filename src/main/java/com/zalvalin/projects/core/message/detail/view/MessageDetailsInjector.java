/*
 * Static setters that each write one injected dependency straight into a field of
 * MessageDetailsFragment. Each method touches a different field, so they may run in any order;
 * none checks for null, and a repeated call simply overwrites the earlier value.
 */
package com.zalvalin.projects.core.message.detail.view;

import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.detail.comment.CommentListView;
import com.zalvalin.projects.core.message.view.MessageDetailsView;
import com.zalvalin.projects.core.itemloader.factory.ItemLoader;
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter;
import app.emoji.font.EmojiSource;
import app.fresco.controller.ImageLoader;

public final class MessageDetailsInjector {

    /**
     * Fills bodyMarkdownConfigurator, not a presenter field, with the ItemLoader.
     */
    public static void injectPresenter(final MessageDetailsFragment instance, final ItemLoader messageDetailsPresenter) {
        instance.bodyMarkdownConfigurator = messageDetailsPresenter;
    }

    public static void injectNavigator(final MessageDetailsFragment instance, final ItemsAdapter navigator) {
        instance.commentMarkdownConfigurator = navigator;
    }

    /**
     * The CommentListView goes into createReplyPresenter despite the tracker name.
     */
    public static void injectTracker(final MessageDetailsFragment instance, final CommentListView tracker) {
        instance.createReplyPresenter = tracker;
    }

    public static void injectSettings(final MessageDetailsFragment instance, final EmojiSource settings) {
        instance.emojiTheme = settings;
    }

    /**
     * The ImageLoader named session becomes imageDownloader.
     */
    public static void injectSession(final MessageDetailsFragment instance, final ImageLoader session) {
        instance.imageDownloader = session;
    }

    /**
     * Only this setter fills the fragment's presenter field.
     */
    public static void injectToolbar(final MessageDetailsFragment instance, final MessageDetailsView presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(final MessageDetailsFragment instance, final SelectedPeoplePresenter router) {
        instance.replyFollowersPresenter = router;
    }
}
