/*
 * Declares the date fields and preset date options the date picker works with, plus a callback for
 * clearing a date. Both enums are nested here so their constants are referred to as
 * DatePickerContract.DateField and DatePickerContract.DateOption.
 */
package com.zalvalin.projects.core.tasks.detail.picker.date;

import com.zalvalin.projects.core.common.datepicker.DatePickerView;

public interface DatePickerContract extends DatePickerView {
    /**
     * Fields in an interface are implicitly public static final. Evaluating this one calls
     * initialize() when the interface itself is initialized.
     */
    static boolean initialized = initialize();

    public enum DateField {
        START_DATE,
        DUE_DATE
    }

    /**
     * Preset choices. NO_DATE, TODAY and TOMORROW have ordinals 0, 1 and 2.
     */
    public enum DateOption {
        NO_DATE,
        TODAY,
        TOMORROW
    }

    void onDateCleared();

    public final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }

    // Loads the Holder instance when the interface is initialized.
    static boolean initialize() {
        Holder holder = Holder.INSTANCE;
        return true;
    }
}
