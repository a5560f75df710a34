/*
 * Joins the task list detail screen contract with mention presenting over a TimestampView.
 */
package com.zalvalin.projects.core.task.list.presenter;

import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.tasklists2.TimestampView;

public interface TaskDetailContract extends TaskDetailScreen, MentionPresenter<TimestampView> {
}
