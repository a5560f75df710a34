/*
 * Presenter contract for a date picker with a saved-state lifecycle: it supplies the current value
 * and calendar and receives the chosen date or the dismissal.
 */
package com.zalvalin.projects.core.common.datepicker;

import java.util.Calendar;

import app.lifecycle3.SavedStateLifecycle;

public interface DatePickerPresenter<T extends DatePickerView> extends SavedStateLifecycle<T> {
    DateMillisSource getDatePickerValue();

    Calendar getCalendar();

    void onDateSet(int year, int month, int dayOfMonth);

    void onDateDialogDismissed();
}
