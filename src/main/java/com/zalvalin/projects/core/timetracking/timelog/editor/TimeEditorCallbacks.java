/*
 * Adds cancel and save callbacks to TimeEditorActions; DetailEditorPresenter inherits them.
 */
package com.zalvalin.projects.core.timetracking.timelog.editor;

import com.zalvalin.projects.core.time.common.editor.TimeEditorActions;

public interface TimeEditorCallbacks extends TimeEditorActions {

  void onCancel();

  void onSave();
}
