/*
 * Joins both mention presenter contracts for TaskItemView with project identity, declaring no
 * methods of its own.
 */
package com.zalvalin.projects.core.taskview;

import project.details.ProjectIdentified;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.filter.text.MentionPresenter;

public interface TaskListView extends MentionsPresenter<TaskItemView>, MentionPresenter<TaskItemView>, ProjectIdentified {
}
