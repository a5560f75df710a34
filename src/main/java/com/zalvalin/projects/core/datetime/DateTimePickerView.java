/*
 * Date picker view that also listens to Android date and time widget changes and can show or hide
 * its picker.
 */
package com.zalvalin.projects.core.datetime;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zalvalin.projects.core.common.datepicker.DatePickerView;

public interface DateTimePickerView extends DatePickerView,
    DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
  void showPicker();

  void hidePicker();
}
