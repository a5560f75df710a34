/*
 * Editor presenter parameterised with TimeEntryEditorCallbacks, adding one change notification
 * that carries a long id.
 */
package com.zalvalin.projects.core.timer.editor.defaults;

import com.zalvalin.projects.core.timetracking.timer.editor.TimeEntryEditorCallbacks;
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterBase;

public interface DetailEditorListener extends TimeEditorPresenterBase<TimeEntryEditorCallbacks> {
  void onDetailChanged(long id);
}
