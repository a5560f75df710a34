/*
 * Joins the tasks and comment list views, adding one label built from two strings.
 */
package com.zalvalin.projects.core.task.list.global;

import com.zalvalin.projects.core.task.list.TasksView;
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView;

public interface TaskLabelFormatter extends TasksView, CommentListView {

    CharSequence formatLabel(String first, String second);
}
