/*
 * Contract for task detail handling that joins mention handling and item presentation for
 * TaskItemView with action, project-identity and activity-result callbacks, adding refresh and
 * showDetails for a single message item.
 */
package com.zalvalin.projects.core.taskview;

import project.details.ProjectIdentified;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.messages.model.MessageItemUiModel;

public interface TaskDetailView extends MentionsPresenter<TaskItemView>, ItemPresenter<TaskItemView>, ActionListener, ProjectIdentified, ActivityResultListener {
    void refresh();

    void showDetails(MessageItemUiModel item);
}
