/*
 * Extends TimeEntryEditorView with a selection callback that takes an entry's long id.
 */
package com.zalvalin.projects.core.timetracking.timelog.list;

public interface TimeEntryListener extends TimeEntryEditorView {

  void onTimeEntrySelected(long id);
}
