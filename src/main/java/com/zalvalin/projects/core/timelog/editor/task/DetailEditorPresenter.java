package com.zalvalin.projects.core.timelog.editor.task;

import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorCallbacks;
import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorView;
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterBase;

/**
 * Binds the base presenter to TimeEditorView and adds the cancel and save callbacks.
 */
public interface DetailEditorPresenter extends TimeEditorPresenterBase<TimeEditorView>,
  TimeEditorCallbacks {

  /** The editor shows this existing log, and its send updates it. */
  void editTimeLog(long timeLogId);
}
