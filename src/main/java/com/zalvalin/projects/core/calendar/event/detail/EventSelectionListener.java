/*
 * Requests to open a date-time or a date-range picker, each tagged with an index and
 * DateTimeRangePickerArguments.
 */
package com.zalvalin.projects.core.calendar.event.detail;

import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments;

public interface EventSelectionListener {

	void showDateTimePicker(int index, DateTimeRangePickerArguments args);

	void showDateRangePicker (int index, DateTimeRangePickerArguments args);

}
