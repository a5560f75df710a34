/*
 * Static setters inject collaborators into a TaskDetailsFragment by direct field assignment, one
 * field per method, with no null checks, so a null argument is stored as is. No setter reads or
 * touches another field, so they may run in any order, and calling one twice just overwrites the
 * earlier value. Each setter writes the field named like its parameter, not the one its method
 * name suggests, so wire by parameter type and name.
 */
package com.zalvalin.projects.core.task.detail.view;

import com.zalvalin.projects.core.comments.cache.CommentPositionCache;
import com.zalvalin.projects.core.comments.emoji.EmojiRenderDelegate;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.detail.comment.CommentListView;
import com.zalvalin.projects.core.draft.task.creator.ActionsContract;
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter;
import com.zalvalin.projects.core.task.detail2.TaskDetailHeader;
import com.zalvalin.ui.components.view.context.ClipboardCopier;
import app.emoji.font.EmojiSource;
import app.fresco.controller.ImageLoader;
import app.locale.ExtendedContract;
import app.ui.html.HtmlAdapter;

public final class TaskDetailsBinder {
    /**
     * Writes clipboardDelegate only; no view field is set here.
     */
    public static void setProgressView(TaskDetailsFragment fragment, ClipboardCopier clipboardDelegate) {
        fragment.clipboardDelegate = clipboardDelegate;
    }

    public static void setAttachmentsPresenter(TaskDetailsFragment fragment, SelectedPeoplePresenter commentFollowersPresenter) {
        fragment.commentFollowersPresenter = commentFollowersPresenter;
    }

    /**
     * An ItemsAdapter lands in commentMarkdownConfigurator, while the header's configurator in
     * setTagsPresenter takes an EmojiRenderDelegate.
     */
    public static void setCommentsPresenter(TaskDetailsFragment fragment, ItemsAdapter commentMarkdownConfigurator) {
        fragment.commentMarkdownConfigurator = commentMarkdownConfigurator;
    }

    /**
     * Takes an HtmlAdapter of RichText for commentMarkdownRenderer, while setTimeLogsProvider
     * takes an HtmlAdapter of TaskDetailHeader, so the type checker keeps the two renderers from
     * being swapped.
     */
    public static void setTasksProvider(TaskDetailsFragment fragment, HtmlAdapter<RichText> commentMarkdownRenderer) {
        fragment.commentMarkdownRenderer = commentMarkdownRenderer;
    }

    public static void setTaskFieldsPresenter(TaskDetailsFragment fragment, CommentPositionCache commentPositionFinder) {
        fragment.commentPositionFinder = commentPositionFinder;
    }

    public static void setSubtasksPresenter(TaskDetailsFragment fragment, CommentListView createCommentPresenter) {
        fragment.createCommentPresenter = createCommentPresenter;
    }

    public static void setDependenciesPresenter(TaskDetailsFragment fragment, ActionsContract createSubtaskPresenter) {
        fragment.createSubtaskPresenter = createSubtaskPresenter;
    }

    public static void setAnalytics(TaskDetailsFragment fragment, EmojiSource emojiTheme) {
        fragment.emojiTheme = emojiTheme;
    }

    /**
     * An ImageLoader goes to imageDownloader; TaskListInfoFragment receives the same ImageLoader
     * type under the field name frescoImageDownloader.
     */
    public static void setPermissionsChecker(TaskDetailsFragment fragment, ImageLoader imageDownloader) {
        fragment.imageDownloader = imageDownloader;
    }

    public static void setNavigator(TaskDetailsFragment fragment, ExtendedContract richTextRenderer) {
        fragment.richTextRenderer = richTextRenderer;
    }

    public static void setTagsPresenter(TaskDetailsFragment fragment, EmojiRenderDelegate taskHeaderMarkdownConfigurator) {
        fragment.taskHeaderMarkdownConfigurator = taskHeaderMarkdownConfigurator;
    }

    public static void setTimeLogsProvider(TaskDetailsFragment fragment, HtmlAdapter<TaskDetailHeader> taskHeaderMarkdownRenderer) {
        fragment.taskHeaderMarkdownRenderer = taskHeaderMarkdownRenderer;
    }

    /**
     * Stores the DetailView as taskPresenter.
     */
    public static void setRemindersPresenter(TaskDetailsFragment fragment, DetailView taskPresenter) {
        fragment.taskPresenter = taskPresenter;
    }

    /**
     * TimerRepository is named by its full package path because it is not among the imports.
     */
    public static void setTimers(TaskDetailsFragment fragment, app.projects.timer.TimerRepository timers) {
        fragment.timers = timers;
    }
}
