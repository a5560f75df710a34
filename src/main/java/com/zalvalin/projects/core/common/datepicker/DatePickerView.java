/*
 * View side of a date picker: it reacts to DatePicker changes, shows a calendar or a day of month,
 * and restores saved state.
 */
package com.zalvalin.projects.core.common.datepicker;

import android.os.Parcelable;
import android.widget.DatePicker;

import java.util.Calendar;

public interface DatePickerView extends DatePicker.OnDateChangedListener {
    void showCalendar(Calendar pCalendar);

    void showDayOfMonth(Integer pDayOfMonth);

    void restoreState(Parcelable pParcelable);
}
