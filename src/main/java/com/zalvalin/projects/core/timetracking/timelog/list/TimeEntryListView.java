/*
 * Joins TimeEntryItemView with ProjectNameView; TimeEntryEditorView is bound to this type.
 */
package com.zalvalin.projects.core.timetracking.timelog.list;

import com.zalvalin.projects.core.picker.dialog.ProjectNameView;

public interface TimeEntryListView extends TimeEntryItemView, ProjectNameView {}
