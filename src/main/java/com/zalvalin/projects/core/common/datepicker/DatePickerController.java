/*
 * Joins a date picker presenter bound to DatePickerView with LocaleProvider.
 */
package com.zalvalin.projects.core.common.datepicker;

import app.locale2.LocaleProvider;

public interface DatePickerController extends DatePickerPresenter<DatePickerView>, LocaleProvider {
}
