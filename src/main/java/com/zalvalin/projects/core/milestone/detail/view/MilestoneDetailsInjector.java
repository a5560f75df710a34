/*
 * Static setters that each write one dependency straight into a field of MilestoneDetailsFragment,
 * with no null check. Every setter fills a different field, so call order does not matter, and
 * calling one again replaces the value it set before.
 */
package com.zalvalin.projects.core.milestone.detail.view;

import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.detail.comment.CommentListView;
import com.zalvalin.projects.core.milestones.details.TaskDetailView;
import com.zalvalin.projects.core.emoji.adapter.EmojiAdapter;
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter;
import app.emoji.font.EmojiSource;
import app.fresco.controller.ImageLoader;

public final class MilestoneDetailsInjector {

    /**
     * Fills bodyMarkdownConfigurator with the EmojiAdapter, not a presenter field.
     */
    public static void injectPresenter(final MilestoneDetailsFragment instance, final EmojiAdapter milestoneDetailsPresenter) {
        instance.bodyMarkdownConfigurator = milestoneDetailsPresenter;
    }

    public static void injectNavigator(final MilestoneDetailsFragment instance, final ItemsAdapter navigator) {
        instance.commentMarkdownConfigurator = navigator;
    }

    public static void injectRouter(final MilestoneDetailsFragment instance, final SelectedPeoplePresenter router) {
        instance.commentNotifiedPeoplePresenter = router;
    }

    /**
     * The CommentListView named settings lands in createCommentPresenter.
     */
    public static void injectSettings(final MilestoneDetailsFragment instance, final CommentListView settings) {
        instance.createCommentPresenter = settings;
    }

    public static void injectSession(final MilestoneDetailsFragment instance, final EmojiSource session) {
        instance.emojiTheme = session;
    }

    /**
     * An ImageLoader passed as toolbar becomes imageDownloader.
     */
    public static void injectToolbar(final MilestoneDetailsFragment instance, final ImageLoader toolbar) {
        instance.imageDownloader = toolbar;
    }

    /**
     * Only injectTracker sets the fragment's presenter field, with a TaskDetailView.
     */
    public static void injectTracker(final MilestoneDetailsFragment instance, final TaskDetailView tracker) {
        instance.presenter = tracker;
    }
}
