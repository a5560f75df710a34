/*
 * Date picker presenter extended with time selection: a from/to time pair, enabling the picker,
 * visibility, and validity and selectability checks.
 */
package com.zalvalin.projects.core.datetime;

import com.zalvalin.projects.core.common.datepicker.DatePickerPresenter;

public interface DateTimePickerPresenter<T extends DateTimePickerView> extends DatePickerPresenter<T> {
  void setPickerEnabled(boolean isEnabled);

  void setSelection(int fromTime, int toTime);

  boolean isPickerVisible();

  boolean isDateValid();

  boolean isSelectable();
}
