package com.zalvalin.projects.core.tasks.detail.picker.date;

import com.zalvalin.projects.core.common.datepicker.BaseDatePickerPresenter;

import app.locale2.LocaleProvider;

/**
 * Combines the base date picker presenter, bound to DatePickerContract, with locale access.
 */
public interface DatePickerView extends BaseDatePickerPresenter<DatePickerContract>, LocaleProvider {
    int getSelectedIndex();

    void setDateOption(DatePickerContract.DateOption dateOption);
}
