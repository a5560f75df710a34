/*
 * Broad view contract for task detail screens that merges id selection, mentions, composing,
 * labels, feedback, counts, visibility, project names and task navigation. It adds a progress
 * setter taking a value and an int index, a label getter, and a section title getter.
 */
package com.zalvalin.projects.core.tasklists.detail;

import app.ui.feedback.FeedbackListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.compose.ComposeView;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.view.CountView;
import com.zalvalin.projects.core.ui.view.VisibilityView;
import com.zalvalin.projects.core.task.list.TaskNavigator;
import com.zalvalin.ui.components.view.label.LabelProvider;

public interface TaskDetailModel extends IdSelectionListener, MentionContract, ComposeView, LabelProvider, FeedbackListener, CountView, VisibilityView, ProjectNameView, TaskNavigator {

    void setProgress(long progress, int index);

    String getLabel();

    /**
     * The title of the completed task lists' section header.
     */
    CharSequence getCompletedSectionTitle();

}
