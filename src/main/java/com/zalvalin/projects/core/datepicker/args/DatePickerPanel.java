/*
 * Marker for a date picker panel that adds nothing to its millisecond source.
 */
package com.zalvalin.projects.core.datepicker.args;

import com.zalvalin.projects.core.common.datepicker.DateMillisSource;

public interface DatePickerPanel extends DateMillisSource {
}
