/*
 * Reloadable list view with a saved-state lifecycle over TaskListItemView that edits and listens
 * to DraftStatus drafts and takes a header text.
 */
package com.zalvalin.projects.core.list;

import app.lifecycle3.SavedStateLifecycle;
import app.core.draft.DraftEditor;
import com.zalvalin.projects.business.entity.status.creator.DraftStatus;

import com.zalvalin.projects.core.compose.Reloadable;
import com.zalvalin.projects.core.draft2.DraftListener;

public interface TaskListView
    extends SavedStateLifecycle<TaskListItemView>, Reloadable, DraftEditor<DraftStatus>,
    DraftListener<DraftStatus> {
  void setHeader(CharSequence header);
}
