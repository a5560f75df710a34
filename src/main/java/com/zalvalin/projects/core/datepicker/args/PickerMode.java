/*
 * Selects whether a picker works on a date or a time.
 */
package com.zalvalin.projects.core.datepicker.args;

public enum PickerMode {

    DATE,
    TIME
}
