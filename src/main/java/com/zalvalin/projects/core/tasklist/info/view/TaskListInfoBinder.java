/*
 * Injects three collaborators into a TaskListInfoFragment, with each setter writing one field
 * directly: an ImageLoader as frescoImageDownloader, a TaskListEmojiAdapter as
 * markdownConfigurator and a TaskListInfoContract as presenter. The setters share no state, so
 * call order does not matter.
 */
package com.zalvalin.projects.core.tasklist.info.view;

import app.fresco.controller.ImageLoader;
import com.zalvalin.projects.core.tasklist.info.TaskListInfoContract;
import com.zalvalin.projects.core.tasklist.selection.render.TaskListEmojiAdapter;

public final class TaskListInfoBinder {
    public static void setTaskListInfoPermissions(TaskListInfoFragment fragment, ImageLoader frescoImageDownloader) {
        fragment.frescoImageDownloader = frescoImageDownloader;
    }

    public static void setTaskListInfoPresenter(TaskListInfoFragment fragment, TaskListEmojiAdapter markdownConfigurator) {
        fragment.markdownConfigurator = markdownConfigurator;
    }

    public static void setTaskListInfoCallbacks(TaskListInfoFragment fragment, TaskListInfoContract presenter) {
        fragment.presenter = presenter;
    }
}
