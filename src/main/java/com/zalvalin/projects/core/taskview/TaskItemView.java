/*
 * Gathers selection, composing, feedback, visibility, project-name, mention and resource contracts
 * into one view type, adding setLevel, which pairs a level with an item id, and updateRange, which
 * takes start and end bounds.
 */
package com.zalvalin.projects.core.taskview;

import app.ui.feedback.FeedbackListener;

import com.zalvalin.projects.core.compose.ComposeView;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.projects.core.resources.ResourcesHolder;
import com.zalvalin.projects.core.ui.view.VisibilityView;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;

public interface TaskItemView extends IdSelectionListener, ComposeView, FeedbackListener, VisibilityView, ProjectNameView, MentionContract, ResourcesHolder {
    void setLevel(int level, long itemId);

    void updateRange(long start, long end);
}
