package com.zalvalin.projects.core.datepicker.args;

import com.zalvalin.projects.core.common.datepicker.DatePickerValue;

/**
 * Adds enabled state, picker mode and visibility to a picker value.
 */
public interface DatePickerModel extends DatePickerValue {

    boolean isEnabled();

    PickerMode getMode();

    boolean isVisible();
}
