package com.zalvalin.projects.core.file.detail.view;

import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.detail.comment.CommentListView;
import com.zalvalin.projects.core.file.details.FileDetailsView;
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter;

import app.emoji.font.EmojiSource;
import app.fresco.controller.ImageLoader;

/**
 * Static setters that write straight into FileDetailsFragment fields, so those fields must stay
 * visible to this package. Method and parameter names do not match the fields, so read each body
 * to see which field it fills.
 */
public final class FileDetailsFragmentInjector {

    public static void injectDetailsPresenter(FileDetailsFragment instance,
                                              ItemsAdapter commentsPresenter) {
        // Fills commentMarkdownConfigurator, the only ItemsAdapter field set here.
        instance.commentMarkdownConfigurator = commentsPresenter;
    }

    public static void injectCommentsPresenter(FileDetailsFragment instance,
                                               SelectedPeoplePresenter taskPresenter) {
        instance.commentNotifiedPeoplePresenter = taskPresenter;
    }

    public static void injectTaskPresenter(FileDetailsFragment instance,
                                           CommentListView presenter) {
        // The CommentListView argument is stored in createCommentPresenter.
        instance.createCommentPresenter = presenter;
    }

    public static void injectEventBus(FileDetailsFragment instance,
                                      EmojiSource eventBus) {
        instance.emojiTheme = eventBus;
    }

    public static void injectTextExpander(FileDetailsFragment instance,
                                          ExpandableTextPresenter textExpander) {
        instance.expandableTextPresenter = textExpander;
    }

    public static void injectNavigator(FileDetailsFragment instance,
                                       ImageLoader navigator) {
        instance.imageDownloader = navigator;
    }

    public static void injectFileDownloader(FileDetailsFragment instance,
                                            FileDetailsView fileDownloader) {
        // The FileDetailsView is stored in presenter; no other method here sets that field.
        instance.presenter = fileDownloader;
    }
}
