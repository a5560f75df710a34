package com.zalvalin.projects.core.tasks.detail.picker.date;

import android.os.Parcelable;

import com.zalvalin.projects.core.common.datepicker.DatePickerPresenter;

import app.locale2.LocaleProvider;

/**
 * Combines the base date picker presenter, bound to DatePickerContract, with locale access.
 */
public interface DatePickerView extends DatePickerPresenter<DatePickerContract>, LocaleProvider {
    int getSelectedIndex();

    void setDateOption(DatePickerContract.DateOption dateOption);

    /**
     * The date state waiting for the user to confirm the invalid-dates alert.
     */
    Parcelable getPendingState();

    /**
     * The message of the invalid-dates alert.
     */
    int getAlertMessageRes();
}
