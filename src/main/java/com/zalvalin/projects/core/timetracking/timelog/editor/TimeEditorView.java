/*
 * View contract for a time-log editor, built on TimeEditorContract with TimeLogEditorResult as its
 * result type. A presenter pushes start and end TimeRangeDetail values and a preformatted duration
 * string to it. It also passes DateTimeRangePickerArguments for a given field id, either to show
 * that field or to update it.
 */
package com.zalvalin.projects.core.timetracking.timelog.editor;

import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments;
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract;
import com.zalvalin.projects.core.timelog.editor.result.TimeLogEditorResult;
import com.zalvalin.projects.core.timer.detail.TimeRangeDetail;

public interface TimeEditorView extends TimeEditorContract<TimeLogEditorResult> {

  void showEndDate(TimeRangeDetail timeRangeDetail);

  void showStartDate(TimeRangeDetail timeRangeDetail);

  void showDuration(String duration);

  void showField(int newFieldId, DateTimeRangePickerArguments args);

  void updateField(int newFieldId, DateTimeRangePickerArguments dateTimeRangePickerArgs);
}
