/*
 * Fills the seven dependency fields of FileDetailsFragment. Each method is a single assignment
 * with no null check and no link to the others. They can run in any order, a repeated call
 * overwrites the field, and a method that is never called leaves its field as it was.
 */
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
 * visible to this package. Each method is named after the field it fills.
 */
public final class FileDetailsFragmentInjector {

    public static void injectCommentMarkdownConfigurator(FileDetailsFragment instance,
                                              ItemsAdapter commentMarkdownConfigurator) {
        // Despite its name, the field is typed ItemsAdapter, so the value passed here is whatever
        // supplies an ItemsAdapter.
        instance.commentMarkdownConfigurator = commentMarkdownConfigurator;
    }

    public static void injectCommentNotifiedPeoplePresenter(FileDetailsFragment instance,
                                               SelectedPeoplePresenter commentNotifiedPeoplePresenter) {
        // commentNotifiedPeoplePresenter holds a SelectedPeoplePresenter.
        instance.commentNotifiedPeoplePresenter = commentNotifiedPeoplePresenter;
    }

    public static void injectCreateCommentPresenter(FileDetailsFragment instance,
                                           CommentListView createCommentPresenter) {
        // createCommentPresenter is typed CommentListView, and presenter below is typed
        // FileDetailsView; choose each argument by these types, not by the field names.
        instance.createCommentPresenter = createCommentPresenter;
    }

    public static void injectEmojiTheme(FileDetailsFragment instance,
                                      EmojiSource emojiTheme) {
        instance.emojiTheme = emojiTheme;
    }

    public static void injectExpandableTextPresenter(FileDetailsFragment instance,
                                          ExpandableTextPresenter expandableTextPresenter) {
        instance.expandableTextPresenter = expandableTextPresenter;
    }

    public static void injectImageDownloader(FileDetailsFragment instance,
                                       ImageLoader imageDownloader) {
        // Uses the same imageDownloader field name as ProjectsFileListFragmentInjector, but on a
        // different fragment class.
        instance.imageDownloader = imageDownloader;
    }

    public static void injectPresenter(FileDetailsFragment instance,
                                            FileDetailsView presenter) {
        instance.presenter = presenter;
    }
}
