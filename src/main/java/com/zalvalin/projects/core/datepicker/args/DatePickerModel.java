package com.zalvalin.projects.core.datepicker.args;

import com.zalvalin.projects.core.common.datepicker.DatePickerValue;

/**
 * Adds the all-day flags and the picker mode to a picker value.
 */
public interface DatePickerModel extends DatePickerValue {

    boolean canPickAllDay();

    PickerMode getMode();

    boolean isAllDay();
}
