/*
 * Contract bound to MilestoneListView through MentionsPresenter and ItemPresenter, which also
 * hears id changes and carries project identity. It adds setters for the selected task id and the
 * highlight state.
 */
package com.zalvalin.projects.core.task.view;

import project.details.ProjectIdentified;

import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface TaskItemView extends MentionsPresenter<MilestoneListView>, ActionListener, ItemPresenter<MilestoneListView>,
                                      TaskIdListener, ProjectIdentified {

    void setSelectedId(long taskId);

    void setHighlighted(boolean highlighted);
}
