/*
 * Static setters that each write one dependency straight into a field of NotebookDetailsFragment,
 * with no null check. Every setter fills a different field, so call order is free, and a repeated
 * call replaces the earlier value.
 */
package com.zalvalin.projects.core.notebook.detail.view;

import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.detail.comment.CommentListView;
import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter;
import com.zalvalin.projects.core.task.search.TaskSearchView;
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter;
import app.emoji.font.EmojiSource;
import app.fresco.controller.ImageLoader;

public final class NotebookDetailsInjector {

    public static void injectNavigator(final NotebookDetailsFragment instance, final ItemsAdapter navigator) {
        instance.commentMarkdownConfigurator = navigator;
    }

    /**
     * The SelectedPeoplePresenter named tracker fills commentNotifiedPeoplePresenter.
     */
    public static void injectTracker(final NotebookDetailsFragment instance, final SelectedPeoplePresenter tracker) {
        instance.commentNotifiedPeoplePresenter = tracker;
    }

    /**
     * The CommentListView passed as settings goes into createCommentPresenter.
     */
    public static void injectSettings(final NotebookDetailsFragment instance, final CommentListView settings) {
        instance.createCommentPresenter = settings;
    }

    /**
     * The EmojiSource passed as session becomes emojiTheme.
     */
    public static void injectSession(final NotebookDetailsFragment instance, final EmojiSource session) {
        instance.emojiTheme = session;
    }

    public static void injectTextExpander(final NotebookDetailsFragment instance, final ExpandableTextPresenter textExpander) {
        instance.expandableTextPresenter = textExpander;
    }

    /**
     * The ImageLoader named analytics becomes imageDownloader.
     */
    public static void injectAnalytics(final NotebookDetailsFragment instance, final ImageLoader analytics) {
        instance.imageDownloader = analytics;
    }

    /**
     * The fragment's presenter field receives a TaskSearchView through injectRouter.
     */
    public static void injectRouter(final NotebookDetailsFragment instance, final TaskSearchView router) {
        instance.presenter = router;
    }
}
