/*
 * Joins two mention presenter contracts, both bound to TaskDetailModel, with project
 * identification, and declares nothing further.
 */
package com.zalvalin.projects.core.tasklists.detail;

import project.details.ProjectIdentified;
import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface TaskDetailPresenter extends MentionsPresenter<TaskDetailModel>, MentionPresenter<TaskDetailModel>, ProjectIdentified { }
