/*
 * Parcelable picked date, exposed as a Date, epoch milliseconds and day of month; the helper maps
 * millis of -1 to null and any other value to a Date.
 */
package com.zalvalin.projects.core.common.datepicker;

import android.os.Parcelable;

import java.util.Date;

public interface DatePickerValue extends Parcelable {

    Date getDate();

    long getMillis();

    Integer getDayOfMonth();

    final class DatePickerValueHelper {
        public static Date toDate(final DatePickerValue pDatePickerValue) {
            return (pDatePickerValue.getMillis() == -1) ? null : new Date(pDatePickerValue.getMillis());
        }
    }
}
