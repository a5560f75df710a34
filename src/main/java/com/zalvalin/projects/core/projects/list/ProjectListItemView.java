/*
 * Joins two mention presenter contracts and a selection listener into one type. Both presenters
 * are bound to ProjectDetailView, and no methods are added.
 */
package com.zalvalin.projects.core.projects.list;

import com.zalvalin.projects.core.picker.base.star.ProjectSelectionListener;
import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface ProjectListItemView extends MentionsPresenter<ProjectDetailView>, MentionPresenter<ProjectDetailView>, ProjectSelectionListener {
}
