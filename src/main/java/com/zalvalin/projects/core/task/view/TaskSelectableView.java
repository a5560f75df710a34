/*
 * Declares nothing itself. It pairs MentionsPresenter and MentionPresenter on MilestoneListView
 * with id-change listening and project identity.
 */
package com.zalvalin.projects.core.task.view;

import project.details.ProjectIdentified;

import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface TaskSelectableView extends MentionsPresenter<MilestoneListView>, MentionPresenter<MilestoneListView>,
                                            TaskIdListener, ProjectIdentified {
}
